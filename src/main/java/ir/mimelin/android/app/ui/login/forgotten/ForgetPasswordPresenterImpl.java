/*
 * Sends both reset requests through one path. Each public method converts digits, gets its request
 * from the data manager and hands it to send. send runs the request on the io scheduler, handles
 * the reply on the main thread and adds the subscription to the shared composite disposable. The
 * boolean given to send picks the step after a success: the token form after a token request, or
 * login after a password change.
 */
package ir.mimelin.android.app.ui.login.forgotten;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

/**
 * Asks the server for a reset token, then sets the new password with it.
 */
public class ForgetPasswordPresenterImpl<V extends ForgetPasswordView> extends BasePresenter<V>
        implements ForgetPasswordPresenter<V> {

    ForgetPasswordPresenterImpl(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void requestToken(String phone) {
        // false: a successful reply leads to the token form.
        send(getDataManager().forgotPassword(AppUtils.convertPersianDigits(phone)), false);
    }

    @Override
    public void changePassword(String phone, String token, String password) {
        // The password's digits are converted too, as the login presenter does, so the new
        // password is stored in the same form a later login sends.
        send(getDataManager().changePasswordWithToken(AppUtils.convertPersianDigits(phone),
                AppUtils.convertPersianDigits(token), AppUtils.convertPersianDigits(password)), true);
    }

    /**
     * This shows loading, hides the keyboard and subscribes. passwordChanged only decides which
     * view step follows a success.
     */
    private void send(Observable<Response<CommonResponse>> request, final boolean passwordChanged) {
        getMvpView().showLoading();
        getMvpView().hideKeyboard();
        getCompositeDisposable().add(request
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // For a 2xx reply, the body's success flag decides the outcome. A 2xx
                        // reply with no body shows nothing beyond hiding loading.
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null && commonResponse.getSuccess()) {
                                getMvpView().showMessage(commonResponse.getInfo());
                                // For example, a token request passes false, so a success shows
                                // the info text and then the token form. A password change passes
                                // true, so the info text is shown and the screen returns to login.
                                if (passwordChanged)
                                    getMvpView().openLogin();
                                else
                                    getMvpView().showTokenInput();
                            } else if (commonResponse != null) {
                                getMvpView().showError(commonResponse.getInfo());
                            }
                        } else {
                            // Non-2xx replies go to the shared API error handling.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // A transport error is shown as a network problem when the view reports no
                        // connection, and otherwise as the default API error.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }
}
