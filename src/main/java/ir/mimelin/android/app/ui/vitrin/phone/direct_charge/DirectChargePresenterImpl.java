/*
 * Drives the direct mobile top-up screen. It offers fixed amount choices and loads contacts and
 * saved numbers for the view. Through the DataManager it runs network calls to fetch a
 * transaction, place a top-up order, pay an order from credit, and run a two-step code payment.
 * Each of these calls first requires server mode, shows loading, subscribes on the IO scheduler,
 * observes on the main thread and is added to the CompositeDisposable from BasePresenter. Every
 * reply handler stops early once the view is detached, hides loading and sends HTTP failures to
 * handleApiError.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.helper.ContactsLoadTask;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Direct Charge Presenter
 */
public class DirectChargePresenterImpl<V extends DirectChargeView> extends BasePresenter<V> implements DirectChargePresenter<V> {

    /**
     * Holds the order built by the latest saveQuickAccess call. Its reply handler reads this field
     * when the reply arrives instead of capturing it, so it always sees the request from the most
     * recent call.
     */
    private TopUpRequest chargeRequest;

    DirectChargePresenterImpl(DataManager mDataManager, SchedulerProvider mSchedulerProvider, io.reactivex.disposables.CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Builds a new list on every call, largest first: 20, 10, 5, 2, 1, each created with false as
     * its second argument.
     */
    private ArrayList<CurrencyAmount> buildAmountOptions() {
        ArrayList<CurrencyAmount> list = new ArrayList<>();
        list.add(new CurrencyAmount(20, false));
        list.add(new CurrencyAmount(10, false));
        list.add(new CurrencyAmount(5, false));
        list.add(new CurrencyAmount(2, false));
        list.add(new CurrencyAmount(1, false));
        return list;
    }


    /**
     * Always shows the amount list and always ends with refresh, whatever qa holds. A pinned entry
     * only displays a price: a stored amount of 50000 gives 50000 / 10000 = 5, shown beside the
     * user's own phone. An unpinned entry is placed again as a new order. Its amount is divided by
     * 10 here and multiplied by 10 in saveQuickAccess, so 50000 becomes 5000 and then "50000"
     * again. Integer division also turns 50005 into 50000.
     */
    @Override
    public void onQuickAccessLoaded(QuickAccess qa) {
        getMvpView().showAmountOptions(buildAmountOptions());
        if (qa != null) {
            Logger.logError("mQuickAccessModel!=null");
            Logger.logError(new Gson().toJson(qa));

            if (qa.isPinned()) {
                getMvpView().showPrice(qa.getCharge().getAmount() / 10000, getDataManager().getUserPhone());
            } else {
                saveQuickAccess(new UserNumber("", qa.getCharge().getPhone()), qa.getCharge().getSerial(), qa.getCharge().getTransferTo(), qa.getCharge().getAmount() / 10, qa.getCharge().isSelfOwned());
            }
        } else {
            Logger.logError("mQuickAccessModel=null");
        }
        getMvpView().refresh();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void loadAmounts() {
        // Loads contacts rather than amounts: ContactsLoadTask runs in the background, and its
        // callback hands the filtered numbers to showContacts only if the view is still attached.
        ContactsLoadTask contacts = new ContactsLoadTask(new ContactsLoadTask.ContactsCallback() {
            @Override
            public void onContactsLoaded(ArrayList<UserNumber> alFilteredNumbers) {
                if (isViewAttached()) {
                    getMvpView().showContacts(alFilteredNumbers);
                }
            }
        });
        contacts.execute();
    }

    @Override
    public void loadDefaults() {
        // Gives the view the user's own phone and saved numbers in one call, with no network
        // request.
        getMvpView().showPhoneSuggestions(getDataManager().getUserPhone(), getDataManager().getUserNumbers());
    }

    @Override
    public void onQuickAccessSelected(QuickAccess qa) {
        // Stores the chosen entry through the inherited addQuickAccess, with no server-mode check
        // or network call.
        addQuickAccess(qa);
    }

    @Override
    public void getOfferInfo(String amount, final TopUpRequest request) {
        // Looks up a transaction by the first argument. Without server mode the view only gets
        // showLoginRequired and no request is made. If the first returned transaction is already
        // paid, the request becomes a type 1 QuickAccess, and the view learns whether that entry
        // is already stored. Otherwise the view just gets an offer for that transaction. A null
        // body or a reply that is not succeeded shows nothing beyond hiding loading.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The observer is raw, so onNext receives an Object and casts it to a Response; this
        // relies on the DataManager stream emitting Retrofit responses.
        getCompositeDisposable().add(getDataManager().getTransaction(amount).subscribeOn(getSchedulerProvider().getIoScheduler()).observeOn(getSchedulerProvider().getMainThreadScheduler()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object o1) {
                handleResponse((Response) o1);
            }

            public void handleResponse(Response<TransactionResponse> response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                if (response.isSuccessful()) {
                    TransactionResponse transactionResponse = response.body();
                    if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                        if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                            String mobile = request.getMobile();
                            // priceRial is kept as a string and must hold a plain integer such as
                            // "50000", or parseInt throws NumberFormatException.
                            int callPrice = Integer.parseInt(request.getPriceRial());
                            String transferredTo = request.getTransferredTo();
                            String operator = request.getOperator();
                            // The transferred flag is false only for an empty transferredTo; any
                            // other value sets it.
                            boolean transferred = !transferredTo.equals("");
                            boolean isDirectCharge = request.isDirect();
                            // Built the same way as in chargeSimCard and chargeWithPin; selfOwned
                            // takes its value from the request's isAmazing.
                            QuickAccess qa = new QuickAccess(1);
                            QuickAccess.DirectCharge model = new QuickAccess.DirectCharge(mobile, operator, callPrice, isDirectCharge, transferred, transferredTo);
                            model.setSelfOwned(request.isAmazing());
                            qa.setCharge(model);
                            getMvpView().showQuickAccessOffer(request, getDataManager().containsQuickAccess(qa), qa, transactionResponse.getData().getTransactions().get(0));
                        } else {
                            getMvpView().showOffer(request, transactionResponse.getData().getTransactions().get(0));
                        }
                    }
                } else {
                    handleApiError(response, true);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Lands here on transport failures, not on HTTP error codes: a disconnected device
                // gets showNetworkError, and any other failure gets the generic api_default_error
                // text.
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
                // Runs after onNext, so on a normal reply hideLoading is called a second time.
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
            }
        }));
    }

    @Override
    public void chargeSimCard(final TopUpRequest request, final PaymentResponse response) {
        // Pays an existing order from the user's credit, using the identifier carried by the
        // PaymentResponse, such as the one saveQuickAccess passes in. On success the view gets the
        // transactions, a QuickAccess built from the request, and whether that entry is already
        // stored. A null or unsucceeded body shows nothing beyond hiding loading.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().payWithCredit(response.getData().getIdentifier()).subscribeOn(getSchedulerProvider().getIoScheduler()).observeOn(getSchedulerProvider().getMainThreadScheduler()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object o1) {
                handleResponse((Response) o1);
            }

            public void handleResponse(Response<TransactionsResponse> result) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                if (result.isSuccessful()) {
                    TransactionsResponse transactionsResponse = result.body();
                    if (transactionsResponse != null && transactionsResponse.getSucceeded()) {
                        String mobile = request.getMobile();
                        int callPrice = Integer.parseInt(request.getPriceRial());
                        String transferredTo = request.getTransferredTo();
                        String operator = request.getOperator();
                        boolean transferred = !transferredTo.equals("");
                        boolean isDirectCharge = request.isDirect();
                        QuickAccess qa = new QuickAccess(1);
                        QuickAccess.DirectCharge model = new QuickAccess.DirectCharge(mobile, operator, callPrice, isDirectCharge, transferred, transferredTo);
                        model.setSelfOwned(request.isAmazing());
                        qa.setCharge(model);
                        getMvpView().showPaymentResult(transactionsResponse, request, getDataManager().containsQuickAccess(qa), qa);
                    }
                } else {
                    // Here handleApiError is told not to show anything itself; the two strings it
                    // returns go to showChargeError with the original request and payment, so the
                    // view gets the failure together with the order it belongs to.
                    String[] error = handleApiError(result, false);
                    getMvpView().showChargeError(error[0], error[1], request, response);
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
    public void saveQuickAccess(final UserNumber number, final String serial, String tranferTo, int amount, boolean isAmazing) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        chargeRequest = new TopUpRequest();
        chargeRequest.setAmazing(isAmazing);
        chargeRequest.setMobile(number.getNumber());
        chargeRequest.setOperator(serial);
        chargeRequest.setDirect(true);
        chargeRequest.setPriceRial(amount * 10 + "");
        chargeRequest.setTransferredTo(tranferTo);
        getCompositeDisposable().add(getDataManager().purchaseMobileTopup(chargeRequest.toParams()).subscribeOn(getSchedulerProvider().getIoScheduler()).observeOn(getSchedulerProvider().getMainThreadScheduler()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object o1) {
                handleResponse((Response) o1);
            }

            public void handleResponse(Response<PaymentResponse> response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                if (response.isSuccessful()) {
                    PaymentResponse paymentResponse = response.body();
                    if (paymentResponse != null && paymentResponse.getSucceeded()) {
                        // A successful order also saves the number to the user's list, unless
                        // hasUserNumber already finds it, so repeat orders add no duplicate.
                        if (!getDataManager().hasUserNumber(number)) {
                            getDataManager().addUserNumber(number.getNumber(), number.getName());
                        }
                        // Pays from credit at once only when isSoundEnabled is true and the reply
                        // reports the order as both payable via credit and covered by sufficient
                        // credit. Every other case hands the order to showChargeResult with the
                        // isNotificationsEnabled flag.
                        if (getDataManager().getSettings().isSoundEnabled()) {
                            if (paymentResponse.getData().isPayableViaCredit() && paymentResponse.getData().isSufficientCredit()) {
                                getMvpView().showLoading();
                                chargeSimCard(chargeRequest, paymentResponse);
                            } else {
                                getMvpView().showChargeResult(chargeRequest, paymentResponse, getDataManager().getSettings().isNotificationsEnabled());
                            }
                        } else {
                            getMvpView().showChargeResult(chargeRequest, paymentResponse, getDataManager().getSettings().isNotificationsEnabled());
                        }
                    } else {
                        // Unlike getOfferInfo, a reply that arrives but is not succeeded shows the
                        // generic error here.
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
    public void verifyCharge(final TopUpRequest request, final PaymentResponse response) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().initParsianPayment(response.getData().getIdentifier()).subscribeOn(getSchedulerProvider().getIoScheduler()).observeOn(getSchedulerProvider().getMainThreadScheduler()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object o1) {
                handleResponse((Response) o1);
            }

            public void handleResponse(Response<AuthResponse> result) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                if (result.isSuccessful()) {
                    AuthResponse authRequest = result.body();
                    // A null body, or getSuccess returning false, leaves the view with loading
                    // hidden and nothing else.
                    if (authRequest != null && authRequest.getSuccess()) {
                        getMvpView().showChargeCode(request, response.getData().getIdentifier(), authRequest);
                    }
                } else {
                    handleApiError(result, true);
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
    public void chargeWithPin(final TopUpRequest request, String code, AuthResponse authRequest) {
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().validateParsianPayment(code, authRequest.getData().getToken()).subscribeOn(getSchedulerProvider().getIoScheduler()).observeOn(getSchedulerProvider().getMainThreadScheduler()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object o1) {
                handleResponse((Response) o1);
            }

            public void handleResponse(Response<TransactionResponse> response) {
                if (!isViewAttached()) return;
                getMvpView().hideLoading();
                if (response.isSuccessful()) {
                    TransactionResponse transactionResponse = response.body();
                    if (transactionResponse != null && transactionResponse.getSucceeded() && transactionResponse.getData().getTransactions().size() > 0) {
                        // As in getOfferInfo, an empty list shows nothing.
                        if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                            String mobile = request.getMobile();
                            int callPrice = Integer.parseInt(request.getPriceRial());
                            String transferredTo = request.getTransferredTo();
                            String operator = request.getOperator();
                            boolean transferred = !transferredTo.equals("");
                            boolean isDirectCharge = request.isDirect();
                            QuickAccess qa = new QuickAccess(1);
                            QuickAccess.DirectCharge model = new QuickAccess.DirectCharge(mobile, operator, callPrice, isDirectCharge, transferred, transferredTo);
                            model.setSelfOwned(request.isAmazing());
                            qa.setCharge(model);
                            getMvpView().showQuickAccessOffer(request, getDataManager().containsQuickAccess(qa), qa, transactionResponse.getData().getTransactions().get(0));
                        } else {
                            getMvpView().showOffer(request, transactionResponse.getData().getTransactions().get(0));
                        }
                    }
                } else {
                    // true asks handleApiError to show the error itself.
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
    public void clearState() {
    }
}
