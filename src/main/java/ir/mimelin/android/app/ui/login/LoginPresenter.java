/*
 * Runs the login request. It converts digits in the phone and password, shows loading, sends the
 * request on the io scheduler and handles the reply on the main thread. A successful reply with a
 * body saves the tokens, clears the cache, stores the phone and adds it to the saved numbers. Only
 * then is the view told to open the main screen. Failed replies go to the shared API error
 * handling, and transport errors become a network or default message. The subscription is added to
 * the composite disposable given to the base presenter.
 */
package ir.mimelin.android.app.ui.login;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.LoginRequest;
import ir.mimelin.android.app.data.model.LoginResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

/**
 * Sends the password login and stores the returned session before opening the main screen.
 */
public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V>
        implements LoginMvpPresenter<V> {

    LoginPresenter(DataManager dataManager,
                   SchedulerProvider schedulerProvider,
                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void login(String phone, String password) {
        // Digits are converted once into username, and that same value is used for the request,
        // the stored phone and the saved number.
        final String username = AppUtils.convertPersianDigits(phone);
        LoginRequest.PasswordRequest request = new LoginRequest.PasswordRequest(username,
                AppUtils.convertPersianDigits(password));
        // Loading is shown before subscribing, and each callback hides it again, so it ends
        // whether the request succeeds, fails or completes.
        getMvpView().showLoading();
        getMvpView().hideKeyboard();
        getCompositeDisposable().add(getDataManager().login(request.toMap())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<LoginResponse>>() {
                    @Override
                    public void onNext(Response<LoginResponse> response) {
                        // The reply can arrive after the screen is gone. With no view attached the
                        // whole result is dropped, including the session save of a successful
                        // login.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // A 2xx reply with no body is treated like a non-2xx reply and goes to
                        // handleApiError.
                        if (response.isSuccessful() && response.body() != null) {
                            LoginResponse loginResponse = response.body();
                            getDataManager().saveLoginSession(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER,
                                    loginResponse.getAccessToken(),
                                    loginResponse.getRefreshToken(),
                                    loginResponse.getTokenType());
                            // The cached client still holds the old token.
                            getDataManager().clearCache();
                            // Undone by logout, which removes this number again.
                            getDataManager().setUserPhone(username);
                            // The number is stored under the localized label from R.string.me.
                            getDataManager().addUserNumber(username, Base.getContext().getString(R.string.me));
                            getMvpView().openMainActivity();
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // A transport error is shown as a network problem when the view reports no
                        // connection, and otherwise as the default API error. The throwable itself
                        // is not shown.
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
