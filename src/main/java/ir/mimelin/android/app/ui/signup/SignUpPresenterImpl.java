/*
 * Drives sign-up. signUp passes each input through AppUtils.convertPersianDigits and builds a
 * request map, then shows loading and hides the keyboard. It calls the register endpoint on the IO
 * scheduler and handles the reply on the main thread. Any HTTP success shows the server message
 * and opens phone verification; other responses go to the shared API error handling, and thrown
 * errors become a network or generic message. showTerms and goBack forward straight to the view.
 */
package ir.mimelin.android.app.ui.signup;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class SignUpPresenterImpl<V extends SignUpView> extends BasePresenter<V> implements SignUpPresenter<V> {

    SignUpPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void signUp(String phone, String password, String refer) {
        // Only the request gets the converted values; openVerifyPhone later receives the phone and
        // password exactly as they were passed in.
        RegistrationRequests.SignUpRequest signUpRequest = new RegistrationRequests.SignUpRequest(AppUtils.convertPersianDigits(phone),
                AppUtils.convertPersianDigits(password), AppUtils.convertPersianDigits(refer));
        getMvpView().showLoading();
        getMvpView().hideKeyboard();
        getCompositeDisposable().add(getDataManager().register(signUpRequest.toMap())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The raw observer receives Object, which is cast to the Response the
                        // register call emits.
                        handleResponse((Response) o);
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;

                        // Also hides loading for a completion that arrives without any onNext.
                        getMvpView().hideLoading();
                    }

                    public void handleResponse(Response<CommonResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        // Any 2xx response counts as success here; the body's own success flag is
                        // not read.
                        if (response.isSuccessful()) {
                            CommonResponse result = response.body();
                            getMvpView().showMessage(result.getInfo());
                            getMvpView().openVerifyPhone(phone, password);
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns early if the view detached while the request was in flight.
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) getMvpView().showNetworkError();
                        else
                            getMvpView().onError(Base.getAppContext().getString(R.string.api_default_error));
                    }
                }));
    }

    @Override
    public void showTerms() {
        // The second argument is the notifications flag from the stored settings, passed to
        // openUrl unchanged.
        getMvpView().openUrl("https://app.example/terms", getDataManager().getSettings().isNotificationsEnabled());
    }

    @Override
    public void goBack() {
        getMvpView().closeScreen();
    }

}
