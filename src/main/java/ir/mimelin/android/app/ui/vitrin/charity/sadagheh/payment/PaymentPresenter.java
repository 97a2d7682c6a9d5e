/*
 * Drives a donation screen that offers a fixed list of amounts, asks the server to create a
 * donation, and then pays it online and verifies it, or pays it from credit, or looks up a
 * transaction by its code. Each network method checks server mode, shows loading, runs the data
 * manager call on the IO scheduler and delivers the Retrofit response to an inline observer on the
 * main thread. The steps chain by type: the PaymentResponse that startPayment gives the view feeds
 * payWithInApp or payWithCredit, and the AuthResponse from payWithInApp supplies the token for
 * verifyInAppPayment.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Generic over the view so that a subtype of PaymentView can be bound; every view call goes
 * through getMvpView from BasePresenter.
 */
public class PaymentPresenter<V extends PaymentView>
        extends BasePresenter<V>
        implements CharityPayPresenter<V> {

    /**
     * Package-private constructor that passes all three collaborators straight to BasePresenter,
     * which then serves them through getDataManager, getSchedulerProvider and
     * getCompositeDisposable.
     */
    PaymentPresenter(DataManager dataManager,
                     SchedulerProvider schedulerProvider,
                     CompositeDisposable compositeDisposable) {

        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        // Only delegates to the base attach; no state of its own is set up here.
        super.onAttach(mvpView);
    }

    @Override
    public void loadCharities() {
        // Despite its name, this only pushes the preset amount list to the view, with no network
        // call and no server mode check.
        getMvpView().showAmounts(buildAmountList());
    }

    /**
     * Builds seven presets in ascending order (200, 500, 1000, 2000, 5000, 10000 and 20000), each
     * labelled with the toman string read from the application context and created with the flag
     * false. A new list is built on every call, so no two callers share one.
     */
    private ArrayList<CurrencyAmount> buildAmountList() {
        ArrayList<CurrencyAmount> items = new ArrayList<>();
        items.add(new CurrencyAmount(200, Base.getContext().getString(R.string.toman), false));
        items.add(new CurrencyAmount(500, Base.getContext().getString(R.string.toman), false));
        items.add(new CurrencyAmount(1000, Base.getContext().getString(R.string.toman), false));
        items.add(new CurrencyAmount(2000, Base.getContext().getString(R.string.toman), false));
        items.add(new CurrencyAmount(5000, Base.getContext().getString(R.string.toman), false));
        items.add(new CurrencyAmount(10000, Base.getContext().getString(R.string.toman), false));
        items.add(new CurrencyAmount(20000, Base.getContext().getString(R.string.toman), false));
        return items;
    }


    @Override
    public void startPayment(String amount, String charityId) {
        // Without server mode the view is told a login is needed, and no request is made and no
        // loading is shown; every network method here starts with this same guard.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        // Loading is shown before subscribing and hidden in onNext, onError or onComplete, so a
        // response followed by completion hides it twice.
        getMvpView().showLoading();
        // Persian digits in the amount are converted before it is sent; the charity id is passed
        // unchanged.
        getCompositeDisposable().add(getDataManager().donateToCharity(AppUtils.convertPersianDigits(amount), charityId)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<PaymentResponse>>() {
                    // Retrofit wraps the HTTP result, so a non-2xx status still arrives here and
                    // not in onError.
                    @Override
                    public void onNext(Response<PaymentResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<PaymentResponse> response) {
                        // Once the view has detached, the response is dropped without any view
                        // call.
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            PaymentResponse data = response.body();
                            // Success needs both a parsed body and getSucceeded; if either fails,
                            // the generic api error string is shown. The notifications setting is
                            // passed as the view's second argument.
                            if (data != null && data.getSucceeded()) {
                                getMvpView().showDonationStatus(data, getDataManager().getSettings().isNotificationsEnabled());
                            } else {
                                getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                            }
                        } else {
                            // Non-2xx responses go to the base presenter's handleApiError with
                            // true, and its return value is ignored here, unlike in payWithCredit.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures land here, and the view's connectivity
                        // check picks between the network error and the generic error message.
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading once more when the stream ends, which also covers a stream
                        // that completes without emitting.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void payWithInApp(final PaymentResponse paymentResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().initParsianPayment(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<AuthResponse>>() {

                    @Override
                    public void onNext(Response<AuthResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<AuthResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AuthResponse data = response.body();
                            // A missing body, or getSuccess returning false, only hides the
                            // loading indicator; no message reaches the view.
                            if (data != null) {
                                if (data.getSuccess()) {
                                    getMvpView().showDonationResult(paymentResponse, data);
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
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void verifyInAppPayment(String authority, AuthResponse authResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().validateParsianPayment(authority,
                authResponse.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {

                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse data = response.body();
                            if (data != null) {
                                // Short-circuit evaluation means the transactions list is read
                                // only when getSucceeded is true.
                                if (data.getSucceeded() && data.getData().getTransactions().size() > 0) {
                                    // Uses the first transaction; as in verifyPayment, an empty
                                    // list is ignored quietly.
                                    if (data.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                        // Paid transactions are offered as a quick access entry
                                        // of kind 6, built from the charity info and the amount
                                        // in toman.
                                        QuickAccess quickAccessItem = new QuickAccess(6);
                                        TransactionResponse.Transaction transaction = data.getData().getTransactions().get(0);
                                        TransactionResponse.CharityInfo charityInfoModel = transaction.getInfo().getCharity();
                                        QuickAccess.CharityInfo charityInfo =
                                                new QuickAccess.CharityInfo(charityInfoModel.getCharityType(), charityInfoModel.getCharityId(), charityInfoModel.getCharityName(), transaction.getPriceToman());
                                        quickAccessItem.setCharity(charityInfo);
                                        // The second argument is whether the data manager already
                                        // holds an equal quick access entry; the entry itself is
                                        // passed too so it can later come back through
                                        // addToAccess.
                                        getMvpView().showOrderItemWithCache(transaction, getDataManager().containsQuickAccess(quickAccessItem), quickAccessItem);

                                    } else {
                                        // Unpaid transactions are shown plainly, with no quick
                                        // access entry built.
                                        getMvpView().showOrderItem(data.getData().getTransactions().get(0));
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
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();

                    }
                }));
    }

    @Override
    public void payWithCredit(final PaymentResponse paymentResponse) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().payWithCredit(paymentResponse.getData().getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionsResponse>>() {

                    @Override
                    public void onNext(Response<TransactionsResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<TransactionsResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionsResponse data = response.body();
                            if (data != null) {
                                if (data.getSucceeded()) {
                                    // Credit payments always build a charity quick access entry;
                                    // there is no paid check here, unlike the gateway
                                    // path.
                                    QuickAccess quickAccessItem = new QuickAccess(6);
                                    TransactionResponse.Transaction transaction = data.getData().getTransaction();
                                    TransactionResponse.CharityInfo charityInfoModel = transaction.getInfo().getCharity();
                                    QuickAccess.CharityInfo charityInfo =
                                            new QuickAccess.CharityInfo(charityInfoModel.getCharityType(), charityInfoModel.getCharityId(), charityInfoModel.getCharityName(), transaction.getPriceToman());
                                    quickAccessItem.setCharity(charityInfo);
                                    // The view gets the whole TransactionsResponse here, not just
                                    // the transaction, together with the containsQuickAccess
                                    // result and the entry.
                                    getMvpView().showOrderDetail(data, getDataManager().containsQuickAccess(quickAccessItem), quickAccessItem);
                                }
                            }
                        } else {
                            // Unlike the other methods, this calls handleApiError with false and
                            // reads its returned array, passing entry 0 as the view's first
                            // parameter and entry 1 as the second. A body whose getSucceeded is
                            // false shows nothing beyond hiding loading.
                            String[] errorTitleAndMessage = handleApiError(response, false);
                            getMvpView().showErrorMessage(errorTitleAndMessage[0], errorTitleAndMessage[1]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void verifyPayment(String transactionCode) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getTransaction(transactionCode)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {

                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse data = response.body();
                            if (data != null) {
                                // Example: a succeeded response with an empty transactions list
                                // reaches neither view method, so the screen only loses its
                                // loading indicator.
                                if (data.getSucceeded() && data.getData().getTransactions().size() > 0) {

                                    if (data.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                        // The entry copies the charity type, id and name from the
                                        // transaction's info, plus the transaction's toman price.
                                        QuickAccess quickAccessItem = new QuickAccess(6);
                                        TransactionResponse.Transaction transaction = data.getData().getTransactions().get(0);
                                        TransactionResponse.CharityInfo charityInfoModel = transaction.getInfo().getCharity();
                                        QuickAccess.CharityInfo charityInfo =
                                                new QuickAccess.CharityInfo(charityInfoModel.getCharityType(), charityInfoModel.getCharityId(), charityInfoModel.getCharityName(), transaction.getPriceToman());
                                        quickAccessItem.setCharity(charityInfo);
                                        getMvpView().showOrderItemWithCache(data.getData().getTransactions().get(0), getDataManager().containsQuickAccess(quickAccessItem), quickAccessItem);
                                    } else {
                                        getMvpView().showOrderItem(data.getData().getTransactions().get(0));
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
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();

                    }
                }));
    }


    @Override
    public void addToAccess(QuickAccess quickAccessItem) {
        addQuickAccess(quickAccessItem);
    }
}
