/*
 * Supplies donation amounts to the view and runs the charity payment steps: reportError asks for a
 * donation and returns payment options. From there, either confirmPayment opens a gateway and
 * startPayment validates it, or payWithCredit pays directly; trackPayment looks up a past
 * transaction. Each network call first requires server mode, then shows loading, runs on the IO
 * scheduler, delivers on the main thread and is added to the shared CompositeDisposable. Each
 * observer ignores results once the view has detached, and hides loading before acting. A paid
 * transaction is turned into a quick-access entry that the view can later pass back through
 * addToAccess.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * All view calls go through getMvpView(), typed as V, so any view extending
 * CharityUniversityPayView can be attached.
 */
public class PaymentPresenter<V extends CharityUniversityPayView> extends BasePresenter<V> implements CharityUniversityPayPresenter<V> {


    /**
     * Package-private, so code outside this package gets an instance through
     * PaymentPresenterFactory, which supplies all three collaborators.
     */
    PaymentPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Only delegates to the base class and starts no loading, so the amount list appears only when
     * loadAmounts is called.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadAmounts() {
        // Runs synchronously with no network call and no server-mode check, so it works whether or
        // not the user is in server mode.
        getMvpView().showAmountOptions(buildAmountList());
    }


    /**
     * Builds a new list on each call with six fixed amounts in ascending order, 500, 1000, 2000,
     * 5000, 10000 and 20000. Each amount has the localized toman string as its unit and false as
     * its third argument.
     */
    private ArrayList<CurrencyAmount> buildAmountList() {
        ArrayList<CurrencyAmount> result = new ArrayList<>();
        result.add(new CurrencyAmount(500, Base.getContext().getString(R.string.toman), false));
        result.add(new CurrencyAmount(1000, Base.getContext().getString(R.string.toman), false));
        result.add(new CurrencyAmount(2000, Base.getContext().getString(R.string.toman), false));
        result.add(new CurrencyAmount(5000, Base.getContext().getString(R.string.toman), false));
        result.add(new CurrencyAmount(10000, Base.getContext().getString(R.string.toman), false));
        result.add(new CurrencyAmount(20000, Base.getContext().getString(R.string.toman), false));
        return result;
    }


    @Override
    public void reportError(String price, String tele) {
        // Without server mode nothing is sent: the view is told a login is required and loading is
        // never shown, so there is nothing to hide.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The price passes through AppUtils.convertPersianDigits before the request, while tele is
        // sent as given; startPayment, by contrast, sends its price unchanged.
        getCompositeDisposable().add(getDataManager().donateToCharity(AppUtils.convertPersianDigits(price), tele)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<PaymentResponse>>() {

                    @Override
                    public void onNext(Response<PaymentResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<PaymentResponse> response) {
                        // A request can finish after the view detached, so every callback returns
                        // early instead of updating a view that is gone.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Retrofit's isSuccessful means an HTTP 2xx status, yet the body can still
                        // report failure through getSucceeded, and that case shows the generic API
                        // error.
                        if (response.isSuccessful()) {
                            PaymentResponse result = response.body();
                            if (result != null && result.getSucceeded()) {
                                // The flag is the in-app browser setting, not part of this
                                // response.
                                getMvpView().showPaymentOptions(result, getDataManager().getSettings().isNotificationsEnabled());
                            } else {
                                getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                            }
                        } else {
                            // For a non-2xx status, the base class handles the error with true and
                            // the returned array is ignored, unlike payWithCredit, which passes
                            // false and shows the result itself.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Thrown errors are split by connectivity: offline shows the network
                        // error, anything else shows the generic API error text.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading again after onNext already did, which also covers a stream
                        // that completes without emitting a response.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void confirmPayment(final PaymentResponse paymentResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The identifier comes from the PaymentResponse returned by the donation step; the
        // parameter is final because the observer below passes it on to showPaymentGateway.
        getCompositeDisposable().add(getDataManager().initParsianPayment(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<AuthResponse>>() {

                    @Override
                    public void onNext(Response<AuthResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<AuthResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AuthResponse result = response.body();
                            // The gateway opens only for a non-null body whose getSuccess is true,
                            // and it receives both the original payment response and this
                            // AuthResponse.
                            if (result != null && result.getSuccess()) {
                                getMvpView().showPaymentGateway(paymentResponse, result);
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                }));
    }


    @Override
    public void startPayment(String price, AuthResponse ser) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // Uses the token from the AuthResponse produced by confirmPayment, so this step depends on
        // that call having succeeded first.
        getCompositeDisposable().add(getDataManager().validateParsianPayment(price, ser.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {

                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse result = response.body();
                            if (result != null && result.getSucceeded() && result.getData().getTransactions().size() > 0) {
                                // This reads the first transaction after checking that the list
                                // is non-empty, as trackPayment does.
                                if (result.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    // Builds a type 6 quick-access entry from the transaction's
                                    // charity type, id, name and toman price. containsQuickAccess
                                    // lets the view know whether an equal entry is already stored
                                    // before it offers to save it.
                                    QuickAccess item = new QuickAccess(6);
                                    TransactionResponse.Transaction t = result.getData().getTransactions().get(0);
                                    TransactionResponse.CharityInfo charityInfo = t.getInfo().getCharity();
                                    item.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), t.getPriceToman()));
                                    getMvpView().showTransactionSuccess(t, getDataManager().containsQuickAccess(item), item);
                                } else {
                                    // A transaction that exists but is not paid is passed whole to
                                    // the failed dialog, so the view can show its details.
                                    getMvpView().showFailedDialog(result.getData().getTransactions().get(0));
                                }
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void payWithCredit(PaymentResponse payResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // Pays from credit using only the donation identifier, skipping the gateway steps that
        // confirmPayment and startPayment go through.
        getCompositeDisposable().add(getDataManager().payWithCredit(payResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionsResponse>>() {

                    @Override
                    public void onNext(Response<TransactionsResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionsResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionsResponse result = response.body();
                            // TransactionsResponse carries a single transaction through
                            // getTransaction rather than a list, so no size check precedes reading
                            // it.
                            if (result != null && result.getSucceeded()) {
                                QuickAccess item = new QuickAccess(6);
                                TransactionResponse.Transaction t = result.getData().getTransaction();
                                TransactionResponse.CharityInfo charityInfo = t.getInfo().getCharity();
                                item.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), t.getPriceToman()));
                                // The whole TransactionsResponse goes to the success dialog along
                                // with whether the entry already exists and the entry itself.
                                getMvpView().showSuccessDialog(result, getDataManager().containsQuickAccess(item), item);
                            }
                        } else {
                            // Passing false makes the base class return the error texts instead of
                            // handling them; the first two entries are shown as the view's two
                            // error arguments.
                            String[] error = handleApiError(response, false);
                            getMvpView().showError(error[0], error[1]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void trackPayment(String trackingCode) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The tracking code is sent unchanged. The reply is handled exactly as in startPayment: a
        // paid first transaction shows success, and an unpaid one shows the failed dialog.
        getCompositeDisposable().add(getDataManager().getTransaction(trackingCode)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {

                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse result = response.body();
                            if (result != null && result.getSucceeded() && result.getData().getTransactions().size() > 0) {
                                if (result.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    QuickAccess item = new QuickAccess(6);
                                    TransactionResponse.Transaction t = result.getData().getTransactions().get(0);
                                    TransactionResponse.CharityInfo charityInfo = t.getInfo().getCharity();
                                    item.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), t.getPriceToman()));
                                    // Passes the list's first transaction, the same object held in
                                    // t, together with whether its quick-access entry already
                                    // exists.
                                    getMvpView().showTransactionSuccess(result.getData().getTransactions().get(0), getDataManager().containsQuickAccess(item), item);
                                } else {
                                    getMvpView().showFailedDialog(result.getData().getTransactions().get(0));
                                }
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void addToAccess(QuickAccess item) {
        // Delegates storage to the base class's addQuickAccess; no server-mode check or loading
        // state applies here.
        addQuickAccess(item);
    }
}
