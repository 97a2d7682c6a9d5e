/*
 * Sends the typed ID to the server and turns the outcome into calls on the attached add-ID view.
 * submitUserId shows loading and converts the digits. It then runs the update request on the IO
 * scheduler and delivers the results on the main thread. The subscription is added to the
 * presenter's composite disposable, and each callback first checks that a view is still attached.
 * onClose and onExplain pass straight through to the view.
 */
package ir.mimelin.android.app.ui.user.add_userid;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class AddUserIdPresenterImpl<V extends AddUserIdView> extends BasePresenter<V>
        implements AddUserIdPresenter<V> {

    AddUserIdPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void submitUserId(final String userId) {
        getMvpView().showLoading();

        // The converted ID, not the raw input, is both sent to the server and handed back to the
        // caller through returnUsername.
        final String faId = AppUtils.convertPersianDigits(userId);
        // Adding the observer to the composite disposable ties the request's lifetime to that
        // shared container, so disposing the container also disposes this request.
        getCompositeDisposable().add(
                getDataManager().updateReferId(faId)
                        .subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                            // Untyped item callback; hands each response to onResponse
                            @Override
                            public void onNext(Object o) {
                                onResponse((Response<CommonResponse>) o);
                            }

                            public void onResponse(Response<CommonResponse> response) {
                                // Returning early when no view is attached keeps the callbacks
                                // from touching a screen that was detached while the request ran.
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                // isSuccessful covers HTTP codes 200 to 299; any other code goes
                                // to handleApiError in the base presenter.
                                if (response.isSuccessful()) {
                                    CommonResponse responseBody = response.body();
                                    // A successful HTTP status with success false keeps the screen
                                    // open and shows the server's info as an error.
                                    if (responseBody.getSuccess()) {
                                        getMvpView().showMessage(responseBody.getInfo());
                                        // The server's info is shown first, then returnUsername
                                        // finishes the screen with RESULT_OK and the converted ID.
                                        getMvpView().returnUsername(faId);
                                    } else {
                                        getMvpView().onError(responseBody.getInfo());
                                    }
                                } else {
                                    handleApiError(response, true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                // Failures before a usable response arrives end up here. If the
                                // device reports a connection, the view gets the generic API error
                                // string; otherwise it gets the network error display.
                                if (getMvpView().isNetworkConnected())
                                    getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                                else
                                    getMvpView().showNetworkError();

                            }

                            @Override
                            public void onComplete() {
                                if (!isViewAttached()) return;
                                // Loading is hidden again on completion, so the indicator also
                                // goes away if the stream completes without emitting an item.
                                getMvpView().hideLoading();
                            }
                        })
        );
    }

    @Override
    public void onClose() {
        // The view finishes with RESULT_CANCELED and no result data.
        getMvpView().cancelResult();
    }

    /**
     * Opens the explanation page, in the app browser if the user chose it.
     */
    @Override
    public void onExplain() {
        // The second argument is read from the stored settings on every tap, so a change in
        // settings applies to the next tap.
        getMvpView().openUrl("https://service.example/id", getDataManager().getSettings().isNotificationsEnabled());
    }

}
