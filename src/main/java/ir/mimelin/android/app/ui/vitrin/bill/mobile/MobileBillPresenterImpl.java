/*
 * Runs each mobile-bill step as a server request and routes the outcome to the attached view. Each
 * server step refuses to start outside server mode and shows a loading indicator. It runs the call
 * on the I/O scheduler and delivers on the main thread, keeping the subscription in the shared
 * composite disposable. The steps chain through the objects they hand back. The inquiry yields
 * bills, and the bill-info call yields a payment response whose identifier feeds either credit
 * payment or card-payment initialisation. That initialisation's token then feeds validation.
 * Non-2xx responses go to handleApiError, and thrown errors become a network or default message.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.bill.BillsResponse;
import ir.mimelin.android.app.data.model.bill.BillsResponse.Bill;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.helper.ContactsLoadTask;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import java.util.ArrayList;

import retrofit2.Response;

public class MobileBillPresenterImpl<V extends MobileBillView> extends BasePresenter<V> implements MobileBillPresenter<V> {

    /**
     * Package-private, so instances come from MobileBillPresenterFactory, which supplies these
     * three dependencies and then injects members.
     */
    MobileBillPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                            io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadInitialData() {
        // Reads the stored phone and saved numbers straight from the data manager and shows them
        // before switching to the bills page; unlike the other steps it needs no server mode and
        // starts no request.
        getMvpView().showBillEntriesFor(getDataManager().getUserPhone(), getDataManager().getUserNumbers());
        getMvpView().showBillsPage();
    }

    @Override
    public void loadBillEntries() {

        // Contacts load through ContactsLoadTask and a callback rather than an Rx stream, so
        // nothing is added to the composite disposable and the callback itself must check that a
        // view is still attached before using it.
        ContactsLoadTask task = new ContactsLoadTask(new ContactsLoadTask.ContactsCallback() {
            @Override
            public void onContactsLoaded(ArrayList<UserNumber> userNumbers) {
                if (!isViewAttached()) return;
                getMvpView().showBillEntries(userNumbers);
            }
        });
        task.execute();
    }

    @Override
    public void inquireBill(UserNumber number, String identifier) {

        // Outside server mode the view is told a login is required and no request is made; the
        // same guard opens every method that calls the server.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        // Loading is shown only after the guard passes, so the login-required path never leaves an
        // indicator that nothing will hide.
        getMvpView().showLoading();

        // The identifier and the entry's number form the inquiry; adding the observer to the
        // composite disposable means disposing that composite cancels the request, and observeOn
        // brings every callback to the main thread where the view may be touched.
        getCompositeDisposable().add(getDataManager()
                .getPhoneBillInquiry(identifier, number.getNumber())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<BillsResponse>>() {
                    @Override
                    public void onNext(Response<BillsResponse> value) {
                        // onNext only forwards to handleResponse, which holds the branching for
                        // the single Response the call delivers.
                        handleResponse(value);
                    }

                    /**
                     * Handles the api response and determine what to do with it
                     *
                     * @param response The response of api call
                     */
                    public void handleResponse(Response<BillsResponse> response) {

                        // The request can finish after the screen has gone, so handling stops here
                        // when no view is attached.
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        /*
                         * Response Code in is in range of 200-300
                         */
                        if (response.isSuccessful()) {

                            // A 2xx response whose body is missing or reports failure only hides
                            // the loading indicator; no message is shown in that case.
                            if (response.body() != null && response.body().getSuccess())
                                getMvpView().showPaymentOptions(response.body().getData().getBills());

                        } /*
                         * Response status is not in range of 200-300
                         */
                        else {
                            // Non-2xx responses go to handleApiError with true and its return
                            // value is ignored; payBill is the only method here that uses that
                            // return value.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        /*
                         * If view is not active no need to do anything
                         */
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        // Errors thrown by the stream are shown as a network error when the view
                        // reports no connectivity, and as the default API error string otherwise.
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete hides the indicator again after onNext; this also covers a
                        // stream that completes without emitting any response.
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void loadBillInfo(final BillPaymentIds ids) {

        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // ids.toParams() forms the request for the bill's payment information; on success the view
        // gets the same ids back with the response, so later steps can reuse both.
        getCompositeDisposable().add(getDataManager()
                .payUtilityBill(ids.toParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<PaymentResponse>>() {
                    @Override
                    public void onNext(Response<PaymentResponse> value) {
                        handleResponse(value);
                    }

                    /**
                     * Handles the api response and determine what to do with it
                     *
                     * @param response The response of api call
                     */
                    public void handleResponse(Response<PaymentResponse> response) {

                        getMvpView().hideLoading();
                        /*
                         * Response Code in is in range of 200-300
                         */
                        if (response.isSuccessful()) {

                            // Unlike inquireBill, a 2xx response with a missing body or a failed
                            // flag here shows the default error message; the notifications setting
                            // is read at display time and passed along as the third argument.
                            if (response.body() != null && response.body().getSucceeded())
                                getMvpView().showBillDetail(ids, response.body(),
                                        getDataManager().getSettings().isNotificationsEnabled());
                            else
                                getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                        } /*
                         * Response status is not in range of 200-300
                         */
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
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void payBill(final BillPaymentIds ids, PaymentResponse billInfo, final Bill bill) {

        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // The identifier from the earlier bill-info response names the bill to pay from credit;
        // billInfo must carry data, since getData() is dereferenced before the request is built.
        getCompositeDisposable().add(getDataManager().payWithCredit(billInfo.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionsResponse>>() {
                    @Override
                    public void onNext(Response<TransactionsResponse> value) {
                        handleResponse(value);
                    }

                    /**
                     * Handles the api response and determine what to do with it
                     *
                     * @param response The response of api call
                     */
                    public void handleResponse(Response<TransactionsResponse> response) {

                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        /*
                         * Response Code in is in range of 200-300
                         */
                        if (response.isSuccessful()) {

                            // A 2xx body that reports failure leaves the screen with only the
                            // loading indicator hidden.
                            if (response.body() != null && response.body().getSucceeded())
                                getMvpView().showPaymentResult(ids, response.body(), bill);

                        } /*
                         * Response status is not in range of 200-300
                         */
                        else {
                            // With false, handleApiError's result is used instead: its first two
                            // entries become the title and the text passed to showErrorMessage
                            // together with the bill.
                            String[] errors = handleApiError(response, false);
                            getMvpView().showErrorMessage(errors[0], errors[1], bill);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        /*
                         * If view is not active no need to do anything
                         */
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        /*
                         * If view is not active no need to do anything
                         */
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void loadBillItem(String entryId, final BillPaymentIds ids, final Bill bill) {

        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // entryId names a stored transaction; the reply is read as a transaction list, and only
        // its first element is ever shown.
        getCompositeDisposable().add(getDataManager().getTransaction(entryId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> value) {
                        handleResponse(value);
                    }

                    /**
                     * Handles the api response and determine what to do with it
                     *
                     * @param response The response of api call
                     */
                    public void handleResponse(Response<TransactionResponse> response) {

                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                        /*
                         * Response Code in is in range of 200-300
                         */
                        if (response.isSuccessful()) {

                            // The size check guards get(0); when it fails, or the body is missing
                            // or unsuccessful, nothing is shown. The else binds to the inner
                            // isPayed test. For example, one transaction whose isPayed() is false
                            // leads to showBillUnpayable, while a paid one leads to showBillItem.
                            if (response.body() != null && response.body().getSucceeded() && response.body().getData().getTransactions().size() > 0)
                                if (response.body().getData().getTransactions().get(0).getPaymentDetails().isPayed())
                                    getMvpView().showBillItem(ids, response.body().getData().getTransactions().get(0), bill);
                                else
                                    getMvpView().showBillUnpayable(ids, response.body().getData().getTransactions().get(0), bill);

                        } /*
                         * Response status is not in range of 200-300
                         */
                        else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        /*
                         * If view is not active no need to do anything
                         */
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void loadBillCharge(final BillPaymentIds billIds, final PaymentResponse paymentResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The identifier from the bill-info response starts a card payment, and the AuthResponse
        // returned here is what payBillCharge later takes its token from.
        getCompositeDisposable().add(getDataManager()
                .initParsianPayment(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<AuthResponse>>() {
                    @Override
                    public void onNext(Response<AuthResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<AuthResponse> response) {

                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            // On success the view receives the original ids and payment response
                            // alongside the new auth response, so the next step has all three at
                            // hand.
                            if (response.body() != null && response.body().getSuccess())
                                getMvpView().showBillCharge(billIds, paymentResponse, response.body());
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                })
        );
    }

    @Override
    public void payBillCharge(final BillPaymentIds billIds, final String hashedCardNumber,
                              AuthResponse authResponse, final Bill bill) {

        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();

        // The string the interface calls entryId is sent as the first argument, together with the
        // token from the loadBillCharge response, to validate the card payment.
        getCompositeDisposable().add(getDataManager()
                .validateParsianPayment(hashedCardNumber, authResponse.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<TransactionResponse> response) {

                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            // Branches as loadBillItem does: a missing or failed body or an empty
                            // list shows nothing, and the first transaction's paid flag picks
                            // between the bill item and the unpayable view.
                            if (response.body() != null && response.body().getSucceeded() && response.body().getData().getTransactions().size() > 0)
                                if (response.body().getData().getTransactions().get(0).getPaymentDetails().isPayed())
                                    getMvpView().showBillItem(billIds, response.body().getData().getTransactions().get(0), bill);
                                else
                                    getMvpView().showBillUnpayable(billIds, response.body().getData().getTransactions().get(0), bill);
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();

                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideLoading();
                    }
                })
        );
    }

}
