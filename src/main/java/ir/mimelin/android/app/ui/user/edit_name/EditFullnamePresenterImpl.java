/*
 * Sends a new full name to the server and turns the outcome into calls on the attached edit-name
 * view. submitFullname shows loading and builds a one-entry map. It runs the update request on the
 * IO scheduler and delivers the results on the main thread, adding the subscription to the
 * presenter's composite disposable. On a successful reply it also rewrites the locally stored
 * user. Every callback first checks that a view is still attached.
 */
package ir.mimelin.android.app.ui.user.edit_name;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class EditFullnamePresenterImpl<V extends EditFullnameView> extends BasePresenter<V>
        implements EditFullnamePresenter<V> {

    EditFullnamePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                              io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void submitFullname(final String newFullName) {
        getMvpView().showLoading();

        // The request carries only the new name, under the key "name"; the input is sent as typed,
        // with no digit conversion.
        final Map<String, String> value = new HashMap<>();
        value.put("name", newFullName);
        // Adding the observer to the composite disposable ties the request's lifetime to that
        // shared container.
        getCompositeDisposable().add(
                getDataManager().updateUserInfo(value)
                        .subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                            // Untyped item callback; hands each response to onResponse
                            @Override
                            public void onNext(Object o) {
                                onResponse((Response<CommonResponse>) o);
                            }

                            public void onResponse(Response<CommonResponse> response) {
                                // Returning early when no view is attached keeps callbacks from
                                // touching a screen that was detached while the request ran.
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                // isSuccessful covers HTTP codes 200 to 299; any other code goes
                                // to handleApiError in the base presenter.
                                if (response.isSuccessful()) {
                                    CommonResponse responseBody = response.body();
                                    if (responseBody.getSuccess()) {
                                        // The stored user is read, renamed and written back, so
                                        // later getUserInfo calls return the new name without
                                        // another request.
                                        User user = getDataManager().getUserInfo();
                                        user.setName(newFullName);
                                        getDataManager().setUserInfo(user);
                                        getMvpView().showMessage(responseBody.getInfo());
                                        // returnFullname finishes the screen with RESULT_OK, so
                                        // the message is shown just before the activity closes.
                                        getMvpView().returnFullname(newFullName);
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
        // The view finishes with RESULT_CANCELED and sends no name back.
        getMvpView().cancelResult();
    }

}
