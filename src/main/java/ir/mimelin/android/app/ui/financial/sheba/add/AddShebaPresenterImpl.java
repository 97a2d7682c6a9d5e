/*
 * Sends a new or edited IBAN to the server through DataManager and reports the outcome to the
 * view. submitSheba picks addSheba or editSheba by isEdit. Each shows loading, runs the request on
 * the IO scheduler and handles the reply on the main thread. On a successful body it updates the
 * stored user and IBAN list, shows the server message and calls returnResult, which finishes the
 * screen. Error HTTP replies go to handleApiError, and thrown errors become a network or default
 * error message.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Sends add and edit IBAN requests and keeps the cached current user and IBAN cache in step with
 * the server.
 */
public class AddShebaPresenterImpl<V extends AddShebaView> extends BasePresenter<V> implements AddShebaPresenter<V> {

    @Inject
    AddShebaPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void submitSheba(String iban, String name, String lastName, String bankName, boolean isEdit) {
        if (isEdit) {
            editSheba(iban, name, lastName, bankName);
        } else {
            addSheba(iban, name, lastName, bankName);
        }
    }

    /**
     * Only the request gets the IBAN after convertPersianDigits; the cached UserIban and the
     * returned result keep the string as it was passed in.
     */
    private void addSheba(final String iban, final String name, final String lastname, final String bank) {
        getMvpView().showLoading();
        getMvpView().hideKeyboard();

        // The subscription is kept in the shared CompositeDisposable with the presenter's other
        // work.
        getCompositeDisposable().add(getDataManager().addBankIban(AppUtils.convertPersianDigits(iban), name, lastname, bank)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        // The view may have been detached while the request ran, so UI work is
                        // skipped in that case.
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            // A 2xx reply whose body is missing or not successful only hides
                            // loading: no message is shown, no result is returned, and the screen
                            // stays open.
                            if (commonResponse != null && commonResponse.getSuccess()) {
                                User user = getDataManager().getUserInfo();
                                // The new IBAN is added to the cached user's list and saved back,
                                // and the IBAN cache is refilled from it, so other screens and the
                                // list opened again see it without reloading.
                                user.getIbans().add(new UserIban(iban, name, lastname, bank));
                                getDataManager().setUserInfo(user);
                                // Deleting and then inserting replaces the whole stored list with
                                // the user's list instead of adding one row.
                                getDataManager().deleteAllUserIbans();
                                getDataManager().insertUserIbans(user.getIbans());
                                getMvpView().showMessage(commonResponse.getInfo());
                                getMvpView().returnResult(iban, name, lastname, bank);
                            }
                        } else {
                            // Non-2xx replies go to the shared handler inherited from
                            // BasePresenter.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        // Thrown errors are split by connectivity: when offline the network error
                        // is shown, otherwise a generic message.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                    }
                }));


    }

    /**
     * Follows the same flow as addSheba, but calls updateBankIban and replaces the cached entry
     * instead of appending one.
     */
    private void editSheba(final String iban, final String firstName, final String lastName, final String bankName) {
        getMvpView().showLoading();
        getMvpView().hideKeyboard();

        getCompositeDisposable().add(getDataManager().updateBankIban(
                AppUtils.convertPersianDigits(iban),
                firstName, lastName, bankName)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null && commonResponse.getSuccess()) {
                                User user = getDataManager().getUserInfo();
                                // updateIban replaces the cached entry; which one it matches is
                                // decided inside User. The IBAN cache is refilled as after an add.
                                user.updateIban(new UserIban(iban, firstName, lastName, bankName));
                                getDataManager().setUserInfo(user);
                                getDataManager().deleteAllUserIbans();
                                getDataManager().insertUserIbans(user.getIbans());
                                getMvpView().showMessage(commonResponse.getInfo());
                                getMvpView().returnResult(iban, firstName, lastName, bankName);
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void onCloseClick() {
        // Closing needs no server call; the view finishes with RESULT_CANCELED.
        getMvpView().closeScreen();
    }

    @Override
    public void onWhatIsShebaClick() {
        // The help page opens with the in-app browser setting.
        getMvpView().openUrl("https://app.example/sheba", getDataManager().getSettings().isNotificationsEnabled());
    }
}
