/*
 * Sends the verify and resend requests for the screen. Each method converts the input, shows
 * loading and calls the data manager. The work runs on the IO scheduler and results are handled on
 * the main thread. Each subscription goes into the shared composite disposable. Every callback
 * returns early when the view is detached and hides loading otherwise. A successful response shows
 * the server's info message and navigates. A non-successful HTTP response goes to handleApiError.
 * A thrown error shows a network error or a default error, depending on connectivity.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class VerifyAccountPresenterImpl<V extends VerifyAccountView>
    extends BasePresenter<V> implements VerifyAccountPresenter<V> {

    /**
     * The constructor is package-private, so instances come from VerifyAccountPresenterFactory.
     */
    VerifyAccountPresenterImpl(DataManager dataManager,
                               SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void verifyCode(String phone, String code) {
        // Both values pass through convertPersianDigits before going into the request. toMap turns
        // the request into the map that verifyRegistration takes.
        RegistrationRequests.VerifyRequest request = new RegistrationRequests.VerifyRequest(
                AppUtils.convertPersianDigits(phone), AppUtils.convertPersianDigits(code));
        // This runs at once on the calling thread with no attached check, so verifyCode expects a
        // view to be attached.
        getMvpView().showLoading();
        // The request runs on the IO scheduler. Callbacks come on the main thread so they can
        // touch views. Adding the subscription to the composite disposable lets it be disposed
        // together with the presenter's other work.
        getCompositeDisposable().add(getDataManager().verifyRegistration(request.toMap())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        // The result may arrive after the activity is destroyed; without this
                        // check getMvpView would be used after detach.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // isSuccessful is true only for HTTP 2xx. For example, a 400 reply skips
                        // navigation and goes to handleApiError with the true flag.
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            getMvpView().showMessage(commonResponse.getInfo());
                            // Navigation comes after the message, and openLogin clears the task,
                            // so the user cannot go back to this screen.
                            getMvpView().openLogin();
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // With no connection, the user gets the network error. If connected, other
                        // failures such as a timeout or a parse error show api_default_error.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            // The string comes from the application-wide context in Base, not from
                            // the view.
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;
                        // Loading is hidden here as well as in onNext, because a stream can
                        // complete without emitting.
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void openVerifyPhone(String phone) {
        getMvpView().showLoading();
        // The converted number is kept in a local so the success callback passes the same value to
        // the next screen.
        String convertedPhone = AppUtils.convertPersianDigits(phone);
        getCompositeDisposable().add(getDataManager().resendRegistrationCode(convertedPhone)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            getMvpView().showMessage(commonResponse.getInfo());
                            // Unlike verifyCode, success here keeps this screen in the back stack
                            // and opens phone verification with the converted number.
                            getMvpView().openVerifyPhone(convertedPhone);
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (! getMvpView().isNetworkConnected()) {
                            // Same error split as verifyCode: a network error when offline,
                            // otherwise the default API error text.
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;
                        // Hides loading for a completion that brings no response, matching
                        // verifyCode.
                        getMvpView().hideLoading();
                    }
                }));
    }

}
