/*
 * Drives the bill screen from inquiry to payment result. Each request method shows a loading
 * state, runs one DataManager call on the I/O scheduler and delivers the outcome to the view on
 * the main thread. All of them except inquireBill first require server mode. Values handed to the
 * view come back as arguments to later methods: the PaymentResponse and BillPaymentIds given to
 * showPaymentOptions feed payBillWithCredit and requestInAppPayment, and the AuthResponse given to
 * startInAppPayment feeds verifyPayment. Every subscription is added to the shared
 * CompositeDisposable. HTTP error replies go through handleApiError, while thrown errors become
 * either a network message or a generic one.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * V is bounded by MCIFragmentView, so getMvpView exposes the loading, error and result callbacks
 * used below.
 */
public class MciBillPresenter<V extends MCIFragmentView> extends BasePresenter<V> implements MCIFragmentPresenter<V> {

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * The constructor is package-private, so instances come from MciBillPresenter_Factory or other
     * code in this package; the three collaborators are handed straight to BasePresenter.
     */
    MciBillPresenter(DataManager dataManager,
                     SchedulerProvider schedulerProvider,
                     io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void inquireBill(String billNumber, String paymentNumber) {
        // Loading is shown before subscribing, and each terminal callback hides it again, so for
        // one reply both onNext and onComplete may hide it.
        getMvpView().showLoading();
        // Both numbers pass through AppUtils.convertPersianDigits before the request, but
        // showBillInfo receives the original, unconverted strings.
        getCompositeDisposable().add(
                getDataManager().getBillInquiry(AppUtils.convertPersianDigits(billNumber), AppUtils.convertPersianDigits(paymentNumber))
                        .subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<retrofit2.Response<BillInfoResponse>>() {
                            @Override
                            public void onNext(retrofit2.Response<BillInfoResponse> response) {
                                // Loading is hidden before the reply is inspected, so it
                                // disappears on both a successful reply and an HTTP error.
                                getMvpView().hideLoading();
                                if (response.isSuccessful()) {
                                    BillInfoResponse billInfo = response.body();
                                    getMvpView().showBillInfo(billInfo, billNumber, paymentNumber);
                                } else {
                                    // The array that handleApiError returns is ignored here;
                                    // payBillWithCredit instead passes false and shows the
                                    // messages itself.
                                    handleApiError(response, true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getMvpView().hideLoading();
                                // A thrown error is classified by current connectivity: when
                                // offline, the network error is shown; otherwise the generic
                                // api_default_error text from Base.b() is shown.
                                if (!getMvpView().isNetworkConnected())
                                    getMvpView().showNetworkError();
                                else
                                    getMvpView().showError(Base.b().getString(R.string.api_default_error));
                            }

                            @Override
                            public void onComplete() {
                                getMvpView().hideLoading();
                            }
                        }));
    }

    @Override
    public void requestPayment(BillInfoResponse billInfo, String billNumber, String paymentNumber) {
        // Without server mode, the view is asked for login, and neither a request nor a loading
        // state is started.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The ids are built from the numbers as received, with no digit conversion, and are also
        // passed to showPaymentOptions so that later steps reuse the same pair.
        BillPaymentIds billPaymentIds = new BillPaymentIds(billNumber, paymentNumber);
        getCompositeDisposable().add(getDataManager().payUtilityBill(billPaymentIds.toParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<retrofit2.Response<PaymentResponse>>() {
                    @Override
                    public void onNext(retrofit2.Response<PaymentResponse> response) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            PaymentResponse paymentResponse = response.body();
                            // A 2xx reply with a null body or a false succeeded flag falls back to
                            // the generic error message.
                            if (paymentResponse != null && paymentResponse.getSucceeded()) {
                                // The in-app browser flag is read from settings at response time, not when
                                // requestPayment was called.
                                getMvpView().showPaymentOptions(billInfo, billPaymentIds, paymentResponse, getDataManager().getSettings().isNotificationsEnabled());
                            } else
                                getMvpView().showError(Base.b().getString(R.string.api_default_error));
                        } else {
                            // An HTTP error reply is handled as in inquireBill, and no payment
                            // options are shown.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.b().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void payBillWithCredit(BillPaymentIds billPaymentIds, PaymentResponse paymentResponse, BillInfoResponse billInfo) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The identifier from the data of the PaymentResponse returned by requestPayment is what
        // the credit payment is requested for.
        getCompositeDisposable().add(getDataManager().payWithCredit(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<retrofit2.Response<TransactionsResponse>>() {
                    @Override
                    public void onNext(retrofit2.Response<TransactionsResponse> response) {
                        // When the view is no longer attached, the callback returns before
                        // touching it, so a late reply does nothing at all, not even hiding
                        // loading.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionsResponse transactionsResponse = response.body();
                            // When the body is null or succeeded is false, only the loading
                            // indicator is hidden and no message is shown.
                            if (transactionsResponse != null && transactionsResponse.getSucceeded()) {
                                getMvpView().showPaymentSuccess(billPaymentIds, transactionsResponse, billInfo);
                            }
                        } else {
                            // With false, the presenter shows the messages itself: entries 0 and 1
                            // of the returned array go to showPaymentError together with billInfo.
                            String[] errorMessages = handleApiError(response, false);
                            getMvpView().showPaymentError(errorMessages[0], errorMessages[1], billInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.b().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void resumePayment(String transactionId, BillPaymentIds billPaymentIds, BillInfoResponse billInfo) {
        // Uses the same server-mode gate as the other payment methods, and the ids and billInfo
        // are used only to fill the result screens.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The transaction is looked up by transactionId, and its stored state decides which result
        // screen is shown.
        getCompositeDisposable().add(
                getDataManager().getTransaction(transactionId).subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<retrofit2.Response<TransactionResponse>>() {
                            @Override
                            public void onNext(retrofit2.Response<TransactionResponse> response) {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                if (response.isSuccessful()) {
                                    TransactionResponse transactionResponse = response.body();
                                    // The screen needs a non-null body, succeeded set to true and
                                    // a non-empty transaction list; otherwise nothing is shown
                                    // beyond hiding loading. Only element 0 is inspected, so a
                                    // list of two transactions is judged by the first one alone.
                                    if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                                        // isPayed on the first transaction's payment details
                                        // chooses between showTransactionSuccess and
                                        // showTransactionFailed, and both receive the same ids,
                                        // transaction and billInfo.
                                        if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                            getMvpView().showTransactionSuccess(billPaymentIds, transactionResponse.getData().getTransactions().get(0), billInfo);
                                        } else {
                                            getMvpView().showTransactionFailed(billPaymentIds, transactionResponse.getData().getTransactions().get(0), billInfo);
                                        }
                                    }
                                } else {
                                    // With true, the result of handleApiError is dropped, unlike
                                    // the false case in payBillWithCredit.
                                    handleApiError(response, true);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                if (!getMvpView().isNetworkConnected())
                                    getMvpView().showNetworkError();
                                else
                                    getMvpView().showError(Base.b().getString(R.string.api_default_error));
                            }

                            @Override
                            public void onComplete() {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                            }
                        }));

    }

    /**
     * Starts the Parsian gateway for the payment identifier; the returned authority is needed
     * later by verifyPayment.
     */
    @Override
    public void requestInAppPayment(BillPaymentIds billPaymentIds, PaymentResponse paymentResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // Uses the same identifier that payBillWithCredit sends, taken from the data of the
        // requestPayment response.
        getCompositeDisposable().add(getDataManager().initParsianPayment(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<retrofit2.Response<AuthResponse>>() {
                    @Override
                    public void onNext(retrofit2.Response<AuthResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AuthResponse authResponse = response.body();
                            // Only a non-null body with getSuccess true reaches startInAppPayment;
                            // otherwise loading is hidden and nothing else happens.
                            if (authResponse != null && authResponse.getSuccess()) {
                                getMvpView().startInAppPayment(billPaymentIds, paymentResponse, authResponse);
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.b().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * Validates the gateway result using the payment id and the token from the requestInAppPayment response.
     */
    @Override
    public void verifyPayment(BillPaymentIds billPaymentIds, String token, AuthResponse authResponse, BillInfoResponse billInfo) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The validation request pairs the token argument with the token inside authResponse's
        // data; billPaymentIds and billInfo are not sent and only fill the result screens.
        getCompositeDisposable().add(getDataManager().
                validateParsianPayment(token, authResponse.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<retrofit2.Response<TransactionResponse>>() {
                    @Override
                    public void onNext(retrofit2.Response<TransactionResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse transactionResponse = response.body();
                            if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                                // As in resumePayment, the transaction list is checked for
                                // emptiness before get(0).
                                if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    // Uses the same branching as resumePayment: the first
                                    // transaction's isPayed flag picks the success or the failure
                                    // screen.
                                    getMvpView().showTransactionSuccess(billPaymentIds, transactionResponse.getData().getTransactions().get(0), billInfo);
                                } else {
                                    getMvpView().showTransactionFailed(billPaymentIds, transactionResponse.getData().getTransactions().get(0), billInfo);
                                }
                            }
                        } else {
                            // Errors are requested with true here so the messages are shown.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.b().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }


}
