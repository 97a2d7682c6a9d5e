/*
 * Sends a password change to the backend through DataManager and turns the result into view calls.
 * changePassword shows a loading state, runs the request on the IO scheduler and handles the
 * result on the main thread, where every callback first checks that the view is still attached. A
 * success reply shows the server's info text and closes the screen. Failures become an error
 * message, an API error hand-off or a network error.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class ChangePasswordPresenterImpl<V extends ChangePasswordView> extends BasePresenter<V>
        implements ChangePasswordPresenter<V> {

    ChangePasswordPresenterImpl(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                io.reactivex.disposables.CompositeDisposable disposable) {
        super(dataManager, schedulerProvider, disposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void changePassword(String password, String newPassword) {

        // Both passwords pass through AppUtils.convertPersianDigits before they are sent.
        String currentPassword = AppUtils.convertPersianDigits(password);
        String pass = AppUtils.convertPersianDigits(newPassword);

        getMvpView().showLoading();
        getMvpView().hideKeyboard();
        // The subscription is kept in the CompositeDisposable passed in at construction, so its
        // lifetime follows that container rather than this method.
        getCompositeDisposable().add(
                getDataManager().changePassword(currentPassword, pass)
                        .subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<CommonResponse>>() {
                            @Override
                            public void onNext(Response<CommonResponse> response) {
                                // The reply can arrive after onDetach; returning early keeps a
                                // destroyed activity from being touched.
                                if (!isViewAttached()) return;

                                getMvpView().hideLoading();
                                // A 2xx reply with a null body hides the loading state but shows
                                // nothing else.
                                if (response.isSuccessful()) {

                                    CommonResponse message = response.body();
                                    if (message != null && message.getSuccess()) {
                                        getMvpView().showMessage(message.getInfo());
                                        getMvpView().goBack();
                                    } else if (message != null && !message.getSuccess()) {
                                        getMvpView().showError(message.getInfo());
                                    }

                                } else
                                    handleApiError(response, true);

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                // Transport failures are split: no connectivity gets the network
                                // error, and anything else gets the generic api_default_error
                                // text.
                                if (!getMvpView().isNetworkConnected())
                                    getMvpView().showNetworkError();
                                else
                                    getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                            }

                            @Override
                            public void onComplete() {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                            }
                        })
        );
    }

    @Override
    public void close() {
        // Closes through the view's goBack, the same exit used after a successful change.
        getMvpView().goBack();
    }
}
