/*
 * Presenter for the credit screen. fetchCredit loads user info on the I/O scheduler and delivers
 * it on the main thread. A successful result is cached in the data manager and shown as current
 * and all-time credit in tomans; a failed one leads to a login prompt or an error message.
 * onRequestCredit reads the cached IBAN list to choose between the withdrawal screen and the
 * add-sheba sheet. The other actions forward directly to the view.
 */
package ir.mimelin.android.app.ui.credit;

import javax.inject.Inject;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.DataResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class CreditPresenterImpl<V extends CreditView> extends BasePresenter<V> implements CreditPresenter<V> {

    @Inject
    CreditPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                        io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void start() {
        // Nothing to prepare here
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void fetchCredit() {
        // Outside server mode, no request is made and the view is told a login is required.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        if (!isViewAttached()) return;

        getMvpView().showLoading();

        // The subscription is added to the composite disposable so it is tracked with the
        // presenter's other work.
        getCompositeDisposable().add(
                getDataManager().getServerUserInfo()
                        .subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                            @Override
                            public void onNext(Object o) {
                                // The observer is raw, so each emission is cast to a retrofit
                                // Response of DataResponse.
                                onResponse((Response<DataResponse>) o);
                            }

                            @Override
                            public void onComplete() {
                                if (!isViewAttached()) return;

                                getMvpView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (!isViewAttached()) return;

                                getMvpView().hideLoading();

                                // A missing connection gets the network error display; any other
                                // failure gets the generic API error text.
                                if (!getMvpView().isNetworkConnected()) {
                                    getMvpView().showNetworkError();
                                } else {
                                    getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                                }
                            }

                            public void onResponse(Response<DataResponse> response) {
                                if (!isViewAttached()) return;

                                getMvpView().hideLoading();

                                if (response.isSuccessful()) {
                                    DataResponse dr = response.body();
                                    // A null body or a false success flag is treated as a lost
                                    // session: the user sees the login message, is marked logged
                                    // out and is asked to log in.
                                    if (dr == null || !dr.getSuccess()) {
                                        getMvpView().onError(Base.getContext().getString(R.string.you_must_login));
                                        setUserAsLoggedOut();
                                        getMvpView().showLoginRequired();
                                        return;
                                    }
                                    getDataManager().setUserInfo(dr.getData());
                                    // Amounts arrive in rials and are shown in tomans
                                    getMvpView().showCredit(AppUtils.formatNumber(dr.getData().getCredit().getCurrent() / 10));
                                    getMvpView().showTotalCredit(AppUtils.formatNumber(dr.getData().getCredit().getAllTime() / 10));
                                } else {
                                        // Responses with a non-success HTTP status go to the
                                        // shared API error handling.
                                        handleApiError(response, true);
                                }
                            }
                        })
        );
    }

    @Override
    public void onIncreaseCredit() {
        getMvpView().openAddCredit();
    }

    @Override
    public void onRequestCredit() {
        // Reads the user info held by the data manager, which fetchCredit updates on success. With
        // at least one IBAN the withdrawal screen opens; with none, the sheet offering to add a
        // sheba appears.
        if (getDataManager().getUserInfo().getIbans().size() > 0)
            getMvpView().openWithdrawal();
        else
            getMvpView().showWithdrawalSheet();
    }

    @Override
    public void onAddSheba() {
        getMvpView().openAddSheba();
    }
}
