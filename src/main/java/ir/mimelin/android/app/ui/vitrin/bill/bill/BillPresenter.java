/*
 * Drives a bill-payment screen: it inquires a bill by its two ids, starts a payment for it, then
 * either pays from credit or starts an in-app payment, and afterwards looks up or validates the
 * resulting transaction. Each method shows the view's loading state, runs one DataManager request
 * on the I/O scheduler, observes it on the main thread and adds the subscription to the shared
 * CompositeDisposable. The Retrofit response is then routed to a view callback or to
 * handleApiError. The parameter types chain the steps: the BillInfoResponse from inquiryBill, the
 * BillPaymentIds and PaymentResponse from initPayment, and an AuthResponse like the one payInApp
 * gets are what the later methods take. Transport failures end in either a network error or a
 * generic error message.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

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

import retrofit2.Response;

/**
 * Generic over the view type so any WithBillIdView can be driven; each public method calls
 * getMvpView synchronously before its request starts, so a view must be attached before any of
 * them is called.
 */
public class BillPresenter<V extends WithBillIdView> extends BasePresenter<V> implements WithBillIdPresenter<V> {

    /**
     * Package-private, so instances are made from within this package, such as by
     * BillPresenter_Factory; the three collaborators go straight to BasePresenter and are read
     * back through getDataManager, getSchedulerProvider and getCompositeDisposable.
     */
    BillPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void inquiryBill(String billId, String payId) {
        getMvpView().showLoading();
        // subscribeOn runs the request on the I/O scheduler and observeOn delivers every callback
        // on the main thread, which the view calls below require; adding the observer to the
        // CompositeDisposable lets it be disposed with the presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .getBillInquiry(AppUtils.convertPersianDigits(billId), AppUtils.convertPersianDigits(payId))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so onNext receives Object; this cast only checks
                        // that the value is a Response, and the body type is assumed to match what
                        // getBillInquiry emits.
                        Response<BillInfoResponse> response = (Response<BillInfoResponse>) o;
                        handleResponse(response);
                    }

                    private void handleResponse(Response<BillInfoResponse> response) {
                        // Loading is hidden here and again in onComplete, so hideLoading runs
                        // twice on a stream that emits and then completes.
                        getMvpView().hideLoading();
                        // A successful response goes to the view even when its body is null. That
                        // means showBillPaymentSheet may receive a null billInfo.
                        if (response.isSuccessful()) {
                            final BillInfoResponse billInfo = response.body();
                                // billId and payId here are the method arguments as entered, not
                                // the digit-converted copies sent to the server.
                                getMvpView().showBillPaymentSheet(billInfo, billId, payId);
                        }
                        else {
                            // The second argument to handleError is true here, as it is in most
                            // calls. Only payWithCredit and checkPaymentResult pass false.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error skips onComplete, so loading must be hidden here. Connectivity
                        // is checked at error time: with no connection the view shows its network
                        // error, otherwise the fixed api_default_error string, whatever the
                        // exception was.
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        // Also reached when the stream completes without emitting, where it is the
                        // only place loading is hidden.
                        getMvpView().hideLoading();

                    }
                }));
    }

    @Override
    public void initPayment(final BillInfoResponse billInfo, String billId, String payId) {
        // Paying needs server mode; without it the view shows its login prompt and neither loading
        // nor a request is started. The same guard opens every later method in this class.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // ids is built once and captured: its params go to payUtilityBill and the same object is
        // handed to the view on success, so later steps get matching ids.
        final BillPaymentIds ids = new BillPaymentIds(billId, payId);
        getCompositeDisposable().add(getDataManager()
                .payUtilityBill(ids.toParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        Response<PaymentResponse> response = (Response<PaymentResponse>) o;
                        handleResponse(response);
                    }

                    private void handleResponse(Response<PaymentResponse> response) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            final PaymentResponse payment = response.body();
                            // An HTTP success is not enough here: a null body or a false succeeded
                            // flag falls to the generic error message rather than handleApiError.
                            if (payment != null && payment.getSucceeded()) {
                                // The notifications setting is read at response time and passed
                                // along with the bill, ids and payment.
                                getMvpView().showPaymentSheetWithCredit(billInfo, ids, payment, getDataManager().getSettings().isNotificationsEnabled());
                            }
                            else {
                                getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                            }
                        }
                        else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();

                    }
                }));
    }

    @Override
    public void payWithCredit(final BillPaymentIds ids, final PaymentResponse payment, final BillInfoResponse billInfo) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .payWithCredit(payment.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        Response<TransactionsResponse> response = (Response<TransactionsResponse>) o;
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionsResponse> response) {
                        // From this method on, every callback returns early when the view detached
                        // while the request was in flight, so no view call is made after detach
                        // and the loading state is left as it was.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            final TransactionsResponse transactions = response.body();
                            // A successful HTTP response whose body is null or not succeeded shows
                            // nothing beyond hiding loading.
                            if (transactions != null && transactions.getSucceeded()) {
                                getMvpView().showSuccessDialog(ids, transactions, billInfo);
                            }
                        }
                        else {
                            // Unlike the other calls, this one uses the two strings returned by
                            // handleError and passes them to showErrorDialog together with the
                            // bill info.
                            final String[] errorData = handleApiError(response, false);
                            // handleApiError with false returns a String array whose first two
                            // elements go to the error dialog, so it must hold at least two
                            // entries or this line throws.
                            getMvpView().showErrorDialog(errorData[0], errorData[1], billInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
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
    public void inquiryTransaction(String transId, final BillPaymentIds ids, final BillInfoResponse billInfo) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getTransaction(transId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        Response<TransactionResponse> response = (Response<TransactionResponse>) o;
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            final TransactionResponse transactionResponse = response.body();
                            // The short-circuit checks guard, in order, a null body, a failed
                            // result and an empty list; getData() is assumed non-null once
                            // succeeded is true. When any check fails after an HTTP success,
                            // nothing is shown.
                            if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                                // Only the first transaction is examined and its payment details
                                // pick the dialog. For example, with two transactions where only
                                // the second is paid, the failure dialog is shown.
                                if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    getMvpView().showSuccessDialogFromInquiry(ids, transactionResponse.getData().getTransactions().get(0), billInfo);
                                }
                                else {
                                    getMvpView().showFailureDialog(ids, transactionResponse.getData().getTransactions().get(0), billInfo);
                                }
                            }
                        }
                        else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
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
    public void checkPaymentResult(final BillPaymentIds ids, String transId, AuthResponse auth, final BillInfoResponse billInfo) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .validateParsianPayment(transId, auth.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        Response<TransactionResponse> response = (Response<TransactionResponse>) o;
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            final TransactionResponse transactionResponse = response.body();
                            if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                                // As in inquiryTransaction, the size check guarantees that get(0)
                                // below is valid.
                                if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    getMvpView().showSuccessDialogFromInquiry(ids, transactionResponse.getData().getTransactions().get(0), billInfo);
                                }
                                else {
                                    getMvpView().showFailureDialog(ids, transactionResponse.getData().getTransactions().get(0), billInfo);
                                }
                            }
                        }
                        else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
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
    public void payInApp(final BillPaymentIds ids, final PaymentResponse payment) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .initParsianPayment(payment.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        Response<AuthResponse> response = (Response<AuthResponse>) o;
                        handleResponse(response);
                    }

                    private void handleResponse(Response<AuthResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            final AuthResponse auth = response.body();
                            // This body reports success through getSuccess rather than
                            // getSucceeded; a null body or a false flag leaves only loading
                            // hidden.
                            if (auth != null && auth.getSuccess()) {
                                // The view receives ids, payment and the new auth, whose data
                                // carries the token that checkPaymentResult reads.
                                getMvpView().startPaymentActivity(ids, payment, auth);
                            }
                        }
                        else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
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
}
