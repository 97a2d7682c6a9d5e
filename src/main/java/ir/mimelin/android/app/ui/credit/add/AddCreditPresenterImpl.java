/*
 * Drives the increase-credit screen through a chain of server calls. startPayment creates a
 * payment and offers the payment options, confirmPayment starts the in-app gateway for that
 * payment, and verifyInAppPayment or trackPayment fetch the resulting transaction. Every call
 * first checks server mode and otherwise asks the view to log in. It then shows loading and runs
 * the request on the IO scheduler, with results delivered on the main thread. Each subscription
 * goes into the CompositeDisposable shared through BasePresenter, and every callback stops once
 * the view has detached. Transport failures share showFailure, and both transaction lookups share
 * TransactionObserver.
 */
package ir.mimelin.android.app.ui.credit.add;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * Presenter for the increase-credit screen: creates the credit payment, pays it by browser or
 * in-app gateway, and looks up the resulting transaction.
 */
public class AddCreditPresenterImpl<V extends AddCreditView> extends BasePresenter<V> implements AddCreditPresenter<V> {

    /**
     * The three dependencies are handed straight to BasePresenter, and getDataManager,
     * getSchedulerProvider and getCompositeDisposable read them back from there.
     */
    AddCreditPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void startPayment(String amount) {
        // Without server mode no request is made and loading is never shown, so no later
        // hideLoading is needed on this path.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The amount string passes through AppUtils.convertPersianDigits before addCredit, so the
        // server receives the converted digits. Adding the subscription to the shared composite
        // ties its lifetime to the other subscriptions of this presenter.
        getCompositeDisposable().add(getDataManager().addCredit(AppUtils.convertPersianDigits(amount))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<PaymentResponse>>() {

                    @Override
                    public void onNext(Response<PaymentResponse> response) {
                        // A reply can arrive after the screen is gone, and touching getMvpView
                        // then would reach a detached view, so the callback stops here.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Loading is hidden before branching, so every outcome below, including an
                        // API error, ends with it dismissed.
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            PaymentResponse result = response.body();
                            // A 2xx reply whose body is missing or has getSucceeded false is
                            // treated like a failure and shows the default API error text. On
                            // success, the notifications setting is passed as the view's
                            // inAppBrowser flag.
                            if (result != null && result.getSucceeded()) {
                                getMvpView().showPaymentOptions(result, getDataManager().getSettings().isNotificationsEnabled());
                            } else {
                                getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                            }
                        } else {
                            // Non-2xx replies go to handleApiError from BasePresenter, with true
                            // as its second argument.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures such as a dropped connection arrive here rather than
                        // in onNext.
                        showFailure();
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

    /**
     * The PaymentResponse from startPayment is kept final so the observer can hand it to
     * showPaymentGateway together with the gateway's AuthResponse.
     */
    @Override
    public void confirmPayment(final PaymentResponse paymentResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The identifier in the payment's data is what starts the Parsian gateway request.
        getCompositeDisposable().add(getDataManager().initParsianPayment(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<AuthResponse>>() {

                    @Override
                    public void onNext(Response<AuthResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AuthResponse result = response.body();
                            // Unlike startPayment, a 2xx reply whose body is null or not
                            // getSuccess shows no error; it only ends with loading hidden.
                            if (result != null && result.getSuccess()) {
                                getMvpView().showPaymentGateway(paymentResponse, result);
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFailure();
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

    /**
     * Verifies a gateway payment using the identifier and the token from the AuthResponse. The
     * resulting transaction goes through TransactionObserver exactly as a trackPayment lookup
     * does.
     */
    @Override
    public void verifyInAppPayment(String identifier, AuthResponse authResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The token comes from authResponse.getData, so the AuthResponse must carry data.
        getCompositeDisposable().add(getDataManager().validateParsianPayment(identifier, authResponse.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new TransactionObserver()));
    }

    /**
     * Looks up the transaction for an identifier and reports it through the same
     * TransactionObserver as the in-app verification.
     */
    @Override
    public void trackPayment(String identifier) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getTransaction(identifier)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new TransactionObserver()));
    }

    @Override
    public void addToAccess(QuickAccess access) {
        // Passes the item unchanged to addQuickAccess in BasePresenter.
        addQuickAccess(access);
    }

    /**
     * Shared failure path for every observer here, so it checks attachment itself. After hiding
     * loading, the view's connectivity at failure time decides the message. With no connection it
     * shows the network error; with the network up it shows the default API error text.
     */
    private void showFailure() {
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

    /**
     * Shows the first transaction: paid ones with a type 4 quick access of the amount in toman,
     * others as failed. An empty list shows nothing.
     */
    private class TransactionObserver extends DisposableObserver<Response<TransactionResponse>> {

        /**
         * Handles both verifyInAppPayment and trackPayment replies, following the same attachment
         * and loading rules as the other observers.
         */
        @Override
        public void onNext(Response<TransactionResponse> response) {
            if (!isViewAttached()) {
                return;
            }
            getMvpView().hideLoading();
            if (response.isSuccessful()) {
                TransactionResponse result = response.body();
                // Only the first transaction is examined, even if several are returned; the size
                // check keeps get(0) in range.
                if (result != null && result.getSucceeded() && result.getData().getTransactions().size() > 0) {
                    TransactionResponse.Transaction transaction = result.getData().getTransactions().get(0);
                    if (transaction.getPaymentDetails().isPayed()) {
                        // The item is built from the transaction's toman price. For a transaction
                        // priced 50000 toman, the item carries CreditInfo(50000).
                        QuickAccess item = new QuickAccess(4, new QuickAccess.CreditInfo(transaction.getPriceToman()));
                        // containsQuickAccess tells the view whether an equal item is already
                        // stored, and the same item is handed over along with that flag.
                        getMvpView().showTransactionSuccess(transaction, getDataManager().containsQuickAccess(item), item);
                    } else {
                        getMvpView().showFailedDialog(transaction);
                    }
                }
            } else {
                handleApiError(response, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Transport failures of either transaction lookup use the shared showFailure path.
            showFailure();
        }

        @Override
        public void onComplete() {
            if (!isViewAttached()) {
                return;
            }
            getMvpView().hideLoading();
        }
    }
}
