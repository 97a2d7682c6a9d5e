/*
 * Runs the internet package purchase screen: it checks a phone and operator, fetches the package
 * categories, and submits an order that returns a payment identifier. That identifier is then
 * settled by credit, by starting and validating a Parsian payment, or by reading an existing
 * transaction. Every network step shows loading, runs on the IO scheduler and delivers on the main
 * thread into an observer kept in the shared composite disposable, and each callback returns at
 * once when the view has gone. The order and PaymentResponse from submitPurchaseRequest go to the
 * view in the purchase dialog and come back as arguments to the payment methods, so those steps
 * need a successful order first. Successful payments build a QuickAccess entry and report whether
 * it is already stored.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.annotation.SuppressLint;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.PackagesResponse;
import ir.mimelin.android.app.data.transaction.NetPackageOrder;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.helper.ContactsLoadTask;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import java.util.ArrayList;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * Internet package presenter: package inquiry, the order, and its three payment paths.
 */
public class BuyNetPackagePresenterImpl<V extends BuyNetPackageView> extends BasePresenter<V> implements BuyNetPackagePresenter<V> {

    /**
     * Stores nothing itself; the three dependencies go straight to the base presenter.
     */
    BuyNetPackagePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Checks the phone format before the operator, so an invalid phone reports incorrect_phone
     * even with no operator chosen. An empty operator string counts as none selected; a null
     * operator would throw at equals.
     */
    @Override
    public void validatePhone(String phone, String operator, String simType) {
        if (!AppUtils.isValidMobileNumber(phone)) {
            getMvpView().onError(R.string.incorrect_phone);
            return;
        }
        if (operator.equals("")) {
            getMvpView().onError(R.string.select_an_operator);
            return;
        }
        getMvpView().showLoading();
        // Loading is hidden in every callback, but progress is hidden only when categories arrive;
        // an error, an empty list or a false success flag leaves the progress view showing.
        getMvpView().showProgress();
        // The phone is passed through convertPersianDigits before sending, while validation above
        // ran on the raw input.
        getCompositeDisposable().add(getDataManager()
                .getMobileInternetInquiry(operator, simType, AppUtils.convertPersianDigits(phone))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<PackagesResponse>>() {
                    @Override
                    public void onNext(Response<PackagesResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            PackagesResponse packages = response.body();
                            // The empty-state text stays when no period comes back.
                            if (packages != null && packages.getSuccess() && packages.getData().getCategories().size() > 0) {
                                getMvpView().hideProgress();
                                getMvpView().showPeriods(packages.getData().getCategories());
                            }
                        } else {
                            // The base presenter handles the non-2xx reply with the flag true, the
                            // same value TransactionObserver passes as showError for
                            // verifyPayment; the returned strings are ignored.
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
                            // Online failures get the generic api_default_error text; offline ones
                            // get the network error instead.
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
    public void submitPurchaseRequest(final UserNumber number, String operator, String packageId, String priceRial, String title, String simType) {
        // Only server mode may order or pay; otherwise the view is asked for a login and no
        // request is sent. The same guard opens every payment method below.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The order is built before the request and captured by the observer, so the purchase
        // dialog receives exactly the order that was sent as params.
        final NetPackageOrder order = new NetPackageOrder(operator, number.getNumber(), packageId, title, priceRial, simType);
        getCompositeDisposable().add(getDataManager()
                .purchaseMobileInternet(order.toParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<PaymentResponse>>() {
                    @Override
                    public void onNext(Response<PaymentResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            PaymentResponse paymentResponse = response.body();
                            if (paymentResponse != null && paymentResponse.getSucceeded()) {
                                // As with top-ups, the number is saved once the server accepts the order.
                                if (!getDataManager().hasUserNumber(number)) {
                                    getDataManager().addUserNumber(number.getNumber(), number.getName());
                                }
                                // The notification setting is read when the reply arrives, not
                                // when the order was sent.
                                getMvpView().showPurchaseDialog(order, paymentResponse, getDataManager().getSettings().isNotificationsEnabled());
                            } else {
                                // Unlike the inquiry, a 2xx reply with a null body or a false
                                // success flag shows the generic error here.
                                getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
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
    public void purchasePackage(final NetPackageOrder order, final PaymentResponse payment) {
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
                    public void onNext(Response<TransactionsResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionsResponse transactions = response.body();
                            // A 2xx reply with a null body or a false flag only hides loading and
                            // shows nothing else.
                            if (transactions != null && transactions.getSucceeded()) {
                                QuickAccess qa = buildQuickAccess(order);
                                // The boolean tells the view whether this order's quick-access
                                // entry is already stored.
                                getMvpView().showPaymentResult(order, transactions, getDataManager().containsQuickAccess(qa), qa);
                            }
                        } else {
                            // With the flag false the error is returned as strings rather than
                            // shown, and the first two go to the purchase result with the order
                            // and payment, so the array needs at least two entries.
                            String[] error = handleApiError(response, false);
                            getMvpView().showPurchaseResult(error[0], error[1], order, payment);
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
    public void confirmPurchase(final NetPackageOrder order, final PaymentResponse payment) {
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
                    public void onNext(Response<AuthResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AuthResponse auth = response.body();
                            if (auth != null && auth.getSuccess()) {
                                // The view starts the in-app payment screen with this auth.
                                getMvpView().showPurchaseError(order, payment.getData().getIdentifier(), auth);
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
    public void purchaseWithPayment(final NetPackageOrder order, String identifier, AuthResponse auth) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .validateParsianPayment(identifier, auth.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new TransactionObserver(order, false)));
    }

    @Override
    public void verifyPayment(String identifier, final NetPackageOrder order) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getTransaction(identifier)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new TransactionObserver(order, true)));
    }

    /**
     * Shows the success or failure dialog from the first transaction of the reply.
     */
    private class TransactionObserver extends DisposableObserver<Response<TransactionResponse>> {
        /**
         * Passed to every view call so the dialogs show the order that was paid.
         */
        private final NetPackageOrder order;
        /**
         * Used only for non-2xx replies through handleApiError; onError always reports regardless
         * of it.
         */
        private final boolean showError;

        TransactionObserver(NetPackageOrder order, boolean showError) {
            this.order = order;
            this.showError = showError;
        }

        @Override
        public void onNext(Response<TransactionResponse> response) {
            if (!isViewAttached()) return;
            getMvpView().hideLoading();
            if (response.isSuccessful()) {
                TransactionResponse transactionResponse = response.body();
                // Only the first transaction is read; a null body, a false flag or an empty list
                // leaves the view with loading hidden and nothing more.
                if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                    TransactionResponse.Transaction transaction = transactionResponse.getData().getTransactions().get(0);
                    // A paid transaction leads to the confirmation with its quick-access entry; an
                    // unpaid one shows the package info with the same transaction instead.
                    if (transaction.getPaymentDetails().isPayed()) {
                        QuickAccess qa = buildQuickAccess(order);
                        getMvpView().showConfirmation(order, getDataManager().containsQuickAccess(qa), qa, transaction);
                    } else {
                        getMvpView().showPackageInfo(order, transaction);
                    }
                }
            } else {
                handleApiError(response, showError);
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
    }

    /**
     * Quick-access entry of the order, in the field order of the net_* columns.
     */
    private QuickAccess buildQuickAccess(NetPackageOrder order) {
        // A new entry is built the same way on the credit and transaction paths, so both
        // containsQuickAccess checks see the same content for one order.
        QuickAccess qa = new QuickAccess(3);
        qa.setMobile(new QuickAccess.MobileInfo(order.getOperator(), order.getPackageId(), order.getPackageTitle(),
                order.getPhone(), order.getPrice(), order.getSimType()));
        return qa;
    }

    @Override
    public void selectPhoneNumber(QuickAccess quickAccess) {
        // Passes the entry to the inherited addQuickAccess with no null check and no view update.
        addQuickAccess(quickAccess);
    }

    @Override
    public void savePhoneNumber(QuickAccess quickAccess) {
        // Stores nothing; a non-null entry is only shown as the selected phone and null is
        // ignored.
        if (quickAccess != null) {
            getMvpView().showSelectedPhone(quickAccess);
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void loadContacts() {
        // The callback can fire after the screen is gone, so results are shown only when a view is
        // attached.
        ContactsLoadTask contacts = new ContactsLoadTask(new ContactsLoadTask.ContactsCallback() {
            @Override
            public void onContactsLoaded(ArrayList<UserNumber> alFilteredNumbers) {
                if (isViewAttached()) {
                    getMvpView().showSearchResults(alFilteredNumbers);
                }
            }
        });
        // Each call creates and starts a new task; earlier ones are not cancelled, so each one
        // that finishes delivers its own results.
        contacts.execute();
    }

    @Override
    public void onContactsPermissionDenied() {
    }

    @Override
    public void onViewResumed() {
        // Both the user's own phone and the saved numbers are read again on every resume, so a
        // number stored after a successful order shows up on return.
        getMvpView().showPackagesList(getDataManager().getUserPhone(), getDataManager().getUserNumbers());
    }
}
