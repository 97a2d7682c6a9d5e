/*
 * Drives the bill screens for a mobile operator bill: it looks up a bill, opens a payment for it,
 * then pays either from account credit or through an in-app gateway whose result is verified
 * afterwards, and it can re-check a transaction by id. Each action shows loading, runs its
 * DataManager call on the IO scheduler and delivers the reply to the view on the main thread, with
 * the subscription kept in the shared CompositeDisposable. The steps are linked by data: payBill
 * yields the BillPaymentIds and PaymentResponse that the credit and in-app paths take, and
 * payInApp yields the AuthResponse that verifyPayment needs. Every action except inquireBill stops
 * with a login prompt when the data manager is not in server mode.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class IrancellBillPresenter<V extends IrancellView> extends BasePresenter<V> implements IrancellPresenter<V> {

    /**
     * Package-private, so instances come from the factory in this package, which supplies the
     * three collaborators that the base presenter then exposes through its getters.
     */
    IrancellBillPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Only delegates to the base presenter, so attach behaviour is entirely the base class's.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Both inputs pass through the Persian-digit converter before the request, but the view later
     * receives the strings as the caller gave them, so the sheet shows what was entered rather
     * than the converted form.
     */
    @Override
    public void inquireBill(final String mobile, final String identifier) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getBillInquiry(AppUtils.convertPersianDigits(mobile), AppUtils.convertPersianDigits(identifier))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<BillInfoResponse>>() {
                    @Override
                    public void onNext(Response<BillInfoResponse> billInfoResponseResponse) {
                        handleResponse(billInfoResponseResponse);
                    }

                    public void handleResponse(Response<BillInfoResponse> inquiry) {

                        getMvpView().hideLoading();
                        // A 2xx status alone opens the payment sheet; the body is forwarded as is
                        // and, as with any Retrofit response, can be null if the server sent none.
                        if (inquiry.isSuccessful()) {
                            final BillInfoResponse billInfo = inquiry.body();
                            getMvpView().showBillPaymentSheet(billInfo, mobile, identifier);
                            return;
                        }
                        // Any non-2xx status goes to the shared API error handler with the flag
                        // true, the same form every call here uses except payWithCredit.
                        handleApiError(inquiry, true);
                    }

                    // Reached for failures with no HTTP reply at all; connectivity is checked at
                    // failure time to choose between the network message and the generic API error
                    // string.
                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    // A single-reply stream completes right after onNext, so loading is hidden a
                    // second time; for a stream that completes without emitting, this is the only
                    // place it is hidden.
                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * The request carries only the mobile and amount, packed into BillPaymentIds; billInfo is not
     * sent and is only forwarded to the view for the next step.
     */
    @Override
    public void payBill(final BillInfoResponse billInfo, final String mobile, final String amount) {

        // Without server mode no request is made and no loading is shown; the view is asked to
        // prompt for login instead.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();

        // This ids object is handed to showPaymentOptions, so the ids the view later passes to the
        // credit, in-app and verify calls start out as this mobile and amount pair.
        final BillPaymentIds ids = new BillPaymentIds(mobile, amount);
        getCompositeDisposable().add(getDataManager()
                .payUtilityBill(ids.toParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<PaymentResponse>>() {
                    @Override
                    public void onNext(Response<PaymentResponse> paymentResponseResponse) {
                        handleResponse(paymentResponseResponse);
                    }

                    public void handleResponse(Response<PaymentResponse> payment) {

                        getMvpView().hideLoading();
                        if (payment.isSuccessful()) {
                            final PaymentResponse paymentResponse = payment.body();
                            // Needs both a body and a true succeeded flag; a 2xx reply lacking
                            // either shows the generic error, whereas the later calls stay silent
                            // in that case. The notifications setting passed on is read when the
                            // reply arrives, not when payBill was called.
                            if (paymentResponse != null && paymentResponse.getSucceeded()) {
                                getMvpView().showPaymentOptions(
                                        billInfo,
                                        ids,
                                        paymentResponse,
                                        getDataManager().getSettings().isNotificationsEnabled()
                                );

                                return;
                            }

                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                            return;
                        }

                        handleApiError(payment, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * Pays from account credit using the identifier inside the PaymentResponse from payBill;
     * payment.getData() must be non-null, since it is read after loading is shown and before any
     * request is made.
     */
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
                .subscribeWith(new DisposableObserver<Response<TransactionsResponse>>() {
                    @Override
                    public void onNext(Response<TransactionsResponse> transactionResponse) {
                        handleResponse(transactionResponse);
                    }

                    public void handleResponse(Response<TransactionsResponse> response) {

                        // From here on every callback returns early once the view has detached, so
                        // a reply arriving after the screen closes touches no view.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {

                            final TransactionsResponse body = response.body();
                            // A 2xx reply whose body is missing or not succeeded shows nothing:
                            // loading is hidden and no dialog appears.
                            if (body != null && body.getSucceeded())
                                getMvpView().showSuccessDialog(ids, body, billInfo);

                            return;
                        }
                        // Only here is the handler's result used and its flag false: the first two
                        // returned strings go to an error dialog together with billInfo.
                        String[] errors = handleApiError(response, false);
                        getMvpView().showErrorDialog(errors[0], errors[1], billInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * Re-reads a transaction by id and picks the success or failure screen from the reply; for
     * example a reply listing one transaction whose payment details report payed shows the success
     * screen with the given ids and billInfo.
     */
    @Override
    public void checkPendingPayment(final String transactionId, final BillPaymentIds ids, final BillInfoResponse billInfo) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getTransaction(transactionId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> transactionResponse) {
                        handleResponse(transactionResponse);
                    }

                    public void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {

                            TransactionResponse transactionResponse = response.body();

                            // All three checks must hold: a body, a true succeeded flag and at
                            // least one transaction; any other 2xx reply shows nothing. getData()
                            // is taken as non-null once succeeded is true.
                            if (transactionResponse != null
                                    && transactionResponse.getSucceeded()
                                    && transactionResponse.getData().getTransactions().size() > 0) {

                                // Only the first transaction is looked at; any further entries in
                                // the list are ignored.
                                if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed())
                                    getMvpView().showTransactionSuccess(ids, transactionResponse.getData().getTransactions().get(0), billInfo);
                                else getMvpView().showTransactionFailure(ids, transactionResponse.getData().getTransactions().get(0), billInfo);

                            }
                            return;
                        }
                        handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * Asks the server to start a gateway payment for the PaymentResponse identifier and hands the
     * returned AuthResponse to the view to launch the payment activity; verifyPayment later reads
     * its token.
     */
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
                .subscribeWith(new DisposableObserver<Response<AuthResponse>>() {
                    @Override
                    public void onNext(Response<AuthResponse> authResponse) {
                        handleResponse(authResponse);
                    }

                    public void handleResponse(Response<AuthResponse> token) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();

                        if (token.isSuccessful()) {
                            final AuthResponse authResponse = token.body();

                            // Success is judged by the AuthResponse's own getSuccess flag; a 2xx
                            // reply without it launches nothing and shows no message.
                            if (authResponse != null && authResponse.getSuccess())
                                getMvpView().launchPaymentActivity(ids, payment, authResponse);
                            return;
                        }
                        handleApiError(token, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * Confirms a gateway payment with two tokens, the token argument from the caller and the one
     * inside the AuthResponse that payInApp obtained; the reply is then read exactly as in
     * checkPendingPayment.
     */
    @Override
    public void verifyPayment(final BillPaymentIds ids, final String token, final AuthResponse payment, final BillInfoResponse billInfo) {

        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .validateParsianPayment(token, payment.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> transactionResponse) {
                        handleResponse(transactionResponse);
                    }

                    public void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {

                            TransactionResponse transactionResponse = response.body();

                            if (transactionResponse != null
                                    && transactionResponse.getSucceeded()
                                    && transactionResponse.getData().getTransactions().size() > 0) {

                                // As in checkPendingPayment, an empty list shows nothing; only the
                                // first transaction decides between success and failure screens.
                                if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed())
                                    getMvpView().showTransactionSuccess(ids, transactionResponse.getData().getTransactions().get(0), billInfo);
                                else getMvpView().showTransactionFailure(ids, transactionResponse.getData().getTransactions().get(0), billInfo);

                            }
                            return;
                        }
                        // Errors are handled with true, so the API error handler shows the
                        // messages to the user.
                        handleApiError(response, true);
                    }

                    // Same network-versus-generic message choice as the other calls, made only
                    // while the view is still attached.
                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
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
