/*
 * Drives the charge-code purchase screen: it fills the view with a fixed amount list and an
 * operator, then turns a chosen operator and amount into a top-up order on the server. A
 * successful order either goes straight to payWithCredit or is handed to the view's payment
 * options. The in-app route runs payInApp first and submitPayment later with the returned token,
 * while verifyPayment looks a transaction up by reference number. Every network method first
 * requires server mode, shows the loader, runs its call on the IO scheduler and reports on the
 * main thread, and does nothing once the view is detached.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

import retrofit2.Response;

public class ChargeCodePresenterImpl<V extends ChargeCodeView> extends BasePresenter<V>
        implements ChargeCodePresenter<V> {

    /**
     * Last order built by purchaseCharge. Each call replaces it, and that call's success callback
     * reads this field when the reply arrives, passing whatever it holds then on to payWithCredit
     * or showPaymentOptions.
     */
    private TopUpRequest chargeRequest;

    ChargeCodePresenterImpl(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void bindChargeRecord(QuickAccess quickAccess) {
        // Runs on every bind, with or without a saved record: the view gets a freshly built amount
        // list and an operator chosen from the stored user phone.
        getMvpView().showAmounts(buildAmountList());
        getMvpView().selectOperator(getDataManager().getUserPhone());

        // With a saved record, its charge serial is passed as the operator value and its amount as
        // the price, and the order is placed at once. The view's operator and amount selections
        // are then restored to match. A null record only logs.
        if (quickAccess != null) {
            Logger.logError("mQuickAccessModel!=null");

            purchaseCharge(quickAccess.getCharge().getSerial(), quickAccess.getCharge().getAmount());
            getMvpView().restoreOperatorSelection();
            getMvpView().selectAmount(quickAccess.getCharge().getAmount());
        } else {
            Logger.logError("mQuickAccessModel=null");
        }
    }

    @Override
    public void purchaseCharge(String phoneNumber, int amount) {
        // Without server mode no request is sent and the view is asked for a login instead; the
        // same guard opens every network method here.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // A new request per call: a non-direct, non-amazing order whose price is the amount as a
        // decimal string, so 20 becomes "20".
        chargeRequest = new TopUpRequest();
        chargeRequest.setOperator(phoneNumber);
        chargeRequest.setDirect(false);
        chargeRequest.setAmazing(false);
        chargeRequest.setPriceRial("" + amount);

        // The call runs on the IO scheduler and delivers on the main thread. Adding the observer
        // to the shared composite disposable lets the base presenter cancel it together with the
        // other calls.
        getCompositeDisposable().add(getDataManager().purchaseMobileTopup(chargeRequest.toParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<PaymentResponse>>() {
                    @Override
                    public void onNext(Response<PaymentResponse> response) {
                        // With the view detached there is no UI update at all, not even hiding the
                        // loader.
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            PaymentResponse data = response.body();

                            // A 2xx reply with a null body or a false succeeded flag gets the
                            // generic error text; handleApiError is only used for non-2xx replies.
                            if (data != null && data.getSucceeded()) {

                                // The order is paid from credit straight away only when the wallet
                                // is enabled and the order is payable via credit with enough
                                // credit. Every other case goes to showPaymentOptions.
                                if (getDataManager().getSettings().isSoundEnabled()) {

                                    // Credit payment starts only if the order is both payable via
                                    // credit and covered by sufficient credit. The loader was
                                    // hidden above and is shown again because payWithCredit starts
                                    // a second call, and that method shows it again as well.
                                    if (data.getData().isPayableViaCredit() && data.getData().isSufficientCredit()) {
                                        getMvpView().showLoading();
                                        payWithCredit(chargeRequest, data);

                                    } else {
                                        // The last argument hands the notifications setting to the
                                        // view unchanged.
                                        getMvpView().showPaymentOptions(chargeRequest, data, getDataManager().getSettings().isNotificationsEnabled());
                                    }
                                } else {
                                    getMvpView().showPaymentOptions(chargeRequest, data, getDataManager().getSettings().isNotificationsEnabled());
                                }
                            } else {
                                getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                            }

                        } else {
                            // handleApiError is called with true and its result is ignored;
                            // payWithCredit instead passes false and shows the returned strings
                            // itself.
                            handleApiError(response, true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();

                        // Transport failures are split by connectivity: offline shows the network
                        // error, online shows the generic API error text.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion hides the loader again; onNext has already hidden it, so
                        // after a reply hideLoading runs twice.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void payInApp(TopUpRequest request, PaymentResponse orders) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // Starts a gateway payment for the order's identifier. The successful AuthResponse goes to
        // the view together with the request and the order, and submitPayment later needs its
        // token.
        getCompositeDisposable().add(getDataManager().initParsianPayment(orders.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<AuthResponse>>() {
                    @Override
                    public void onNext(Response<AuthResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AuthResponse authResponse = response.body();

                            // A 2xx reply without a body or with success false changes nothing
                            // beyond hiding the loader.
                            if (authResponse != null && authResponse.getSuccess()) {

                                getMvpView().onPaymentReady(request, orders, authResponse);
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
    public void payWithCredit(TopUpRequest request, PaymentResponse orders) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // Pays the order named by the purchase reply's identifier out of credit.
        getCompositeDisposable().add(getDataManager().payWithCredit(orders.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionsResponse>>() {
                    @Override
                    public void onNext(Response<TransactionsResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            TransactionsResponse paying = response.body();

                            // A 2xx reply without a body or with succeeded false shows no dialog.
                            if (paying != null && paying.getSucceeded()) {
                                // The price string set in purchaseCharge is parsed back to an int
                                // and turned back into a string, so "20" yields a DirectCharge of
                                // the operator and "20". containsQuickAccess tells the dialog
                                // whether an equal entry is already stored.
                                int price = Integer.parseInt(request.getPriceRial());
                                String smsTxt = request.getOperator();
                                // quick access entry of type 1 for this charge
                                QuickAccess quickAccess = new QuickAccess(1);
                                quickAccess.setCharge(new QuickAccess.DirectCharge(smsTxt, "" + price));

                                getMvpView().showPaySuccessDialog(paying, request, getDataManager().containsQuickAccess(quickAccess), quickAccess);
                            }

                        } else {
                            // For non-2xx replies, handleApiError with false returns strings, and
                            // the first two are shown in the failure dialog together with the
                            // request.
                            String[] error = handleApiError(response, false);
                            getMvpView().showPayFailedDialog(error[0], error[1], request);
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
    public void verifyPayment(String refNum, TopUpRequest request) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // Only looks the transaction up by the gateway reference number; no payment is made here.
        getCompositeDisposable().add(getDataManager().getTransaction(refNum)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            TransactionResponse paying = response.body();

                            if (paying != null && paying.getSucceeded()) {

                                // An empty list shows nothing, and only the first transaction's
                                // isPayed flag chooses between the success and the failure dialog.
                                if (paying.getData().getTransactions().size() > 0) {

                                    if (paying.getData().getTransactions().get(0).getPaymentDetails().isPayed()) { //success
                                        // The entry is built the same way as in payWithCredit, and
                                        // the first transaction is handed to the dialog as well.
                                        int price = Integer.parseInt(request.getPriceRial());
                                        String smsTxt = request.getOperator();
                                        // quick access entry of type 1 for this charge
                                        QuickAccess quickAccess = new QuickAccess(1);
                                        quickAccess.setCharge(new QuickAccess.DirectCharge(smsTxt, "" + price));

                                        getMvpView().showRechargeSuccessDialog(request, getDataManager().containsQuickAccess(quickAccess), quickAccess, paying.getData().getTransactions().get(0));
                                    } else {
                                        //failed
                                        getMvpView().showPaymentFailure(request, paying.getData().getTransactions().get(0));
                                    }
                                }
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
    public void submitPayment(TopUpRequest request, String refNum, AuthResponse authResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // Validates the gateway payment using the reference number and the token from the
        // AuthResponse that payInApp handed to the view.
        getCompositeDisposable().add(getDataManager().validateParsianPayment(refNum, authResponse.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            TransactionResponse paying = response.body();
                            if (paying != null && paying.getSucceeded() && paying.getData().getTransactions().size() > 0) {

                                // As in verifyPayment, an empty transaction list produces no
                                // dialog. Only the first transaction is checked.
                                if (paying.getData().getTransactions().get(0).getPaymentDetails().isPayed()) { //success
                                    // Same entry building and dialogs as in verifyPayment. A reply
                                    // that fails the combined check above, such as one with
                                    // succeeded false, shows nothing.
                                    int price = Integer.parseInt(request.getPriceRial());
                                    String smsTxt = request.getOperator();
                                    // quick access entry of type 1 for this charge
                                    QuickAccess quickAccess = new QuickAccess(1);
                                    quickAccess.setCharge(new QuickAccess.DirectCharge(smsTxt, "" + price));

                                    getMvpView().showRechargeSuccessDialog(request, getDataManager().containsQuickAccess(quickAccess), quickAccess, paying.getData().getTransactions().get(0));
                                } else {
                                    //failed
                                    getMvpView().showPaymentFailure(request, paying.getData().getTransactions().get(0));
                                }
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
    public void saveToAccess(QuickAccess quickAccess) {
        // Stores the entry through the base presenter's addQuickAccess with no duplicate check of
        // its own; the success paths only report existing entries through containsQuickAccess.
        addQuickAccess(quickAccess);
    }

    /**
     * Five fixed amounts in descending order, 20, 10, 5, 2 and 1, and only the first carries TRUE
     * as its flag. Each bind builds a new list.
     */
    private ArrayList<CurrencyAmount> buildAmountList() {
        ArrayList<CurrencyAmount> amounts = new ArrayList<>();
        amounts.add(new CurrencyAmount(20, Boolean.TRUE));
        amounts.add(new CurrencyAmount(10, Boolean.FALSE));
        amounts.add(new CurrencyAmount(5, Boolean.FALSE));
        amounts.add(new CurrencyAmount(2, Boolean.FALSE));
        amounts.add(new CurrencyAmount(1, Boolean.FALSE));

        return amounts;
    }
}
