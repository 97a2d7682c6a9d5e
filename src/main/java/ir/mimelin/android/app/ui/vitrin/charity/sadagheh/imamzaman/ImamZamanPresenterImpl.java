/*
 * Presenter for the charity amount screen. loadAmounts pushes seven fixed amounts and the user's
 * credit to the view. requestPayment and requestCharityPayment each fetch a transaction response
 * on the io scheduler and handle it on the main thread. They turn the first transaction into
 * either a success dialog with a quick-access entry or a failure dialog. Every callback checks
 * that a view is still attached before touching it, and each subscription goes into the
 * CompositeDisposable passed to the base presenter.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

import retrofit2.Response;

public class ImamZamanPresenterImpl<V extends ImamZamanView>
        extends BasePresenter<V> implements ImamZamanPresenter<V> {

    /**
     * Package-private; it takes the data manager, scheduler provider and disposable container that
     * BasePresenter keeps.
     */
    ImamZamanPresenterImpl(DataManager dataManager,
                           SchedulerProvider schedulerProvider,
                           io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadAmounts() {
        // Amounts are shown before credit, so the view's adapter is filled even when no user info
        // is stored.
        getMvpView().showAmounts(createAmountItems());
        updateCredit();
    }

    /**
     * No stored user or no credit object leaves the view's credit untouched. Otherwise the current
     * value is integer-divided by 10, so 12345 becomes 1234.
     */
    public void updateCredit() {
        User user = getDataManager().getUserInfo();
        if (user == null)
            return;
        if (user.getCredit() != null)
            getMvpView().setCredit(getDataManager().getUserInfo().getCredit().getCurrent() / 10);
    }

    /**
     * Seven presets from 200 to 20000, each labelled with the toman string and created disabled,
     * so no chip is selected until the user taps or types one.
     */
    private ArrayList<CurrencyAmount> createAmountItems() {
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
    public void requestCharityPayment(String token, AuthResponse charity) {
        // Without a network the call stops after a network error and before showLoading, so no
        // loading indicator is left showing.
        if (!getMvpView().isNetworkConnected()) {
            getMvpView().showNetworkError();
            return;
        }
        getMvpView().showLoading();
        // Validation uses both the given token and the token inside the AuthResponse data. The
        // request runs on the io scheduler and its callbacks on the main-thread scheduler.
        getCompositeDisposable().add(getDataManager().validateParsianPayment(token, charity.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse paymentItem = response.body();
                            // A null body, succeeded false or an empty list ends with loading
                            // hidden and nothing else shown. Only the first transaction is looked
                            // at.
                            if (paymentItem != null && paymentItem.getSucceeded() && paymentItem.getData().getTransactions().size() > 0) {
                                if (paymentItem.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    // Builds a quick-access entry of type 6 from the transaction's
                                    // charity info and toman price. The containsQuickAccess result is
                                    // passed to the view as the add flag.
                                    QuickAccess quickAccessItem = new QuickAccess(6);
                                    TransactionResponse.Transaction transaction = paymentItem.getData().getTransactions().get(0);
                                    TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                                    quickAccessItem.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), transaction.getPriceToman()));
                                    getMvpView().showPaySuccess(transaction, getDataManager().containsQuickAccess(quickAccessItem), quickAccessItem);
                                } else {
                                    getMvpView().showPayFailure(paymentItem.getData().getTransactions().get(0));
                                }
                            }
                        } else {
                            // A response outside the 2xx range goes to the base class error
                            // handler with its second flag set to true.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // Connectivity is checked again at this point, so a dropped connection
                        // shows the network error and any other failure shows the default API
                        // message.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading runs here as well as in onNext, so loading is cleared
                        // whether or not an item arrived.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void requestPayment(String token) {
        if (!getMvpView().isNetworkConnected()) {
            getMvpView().showNetworkError();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getTransaction(token)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<TransactionResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse paymentItem = response.body();
                            // As in the charity payment, an empty transaction list is checked
                            // before reading get(0).
                            if (paymentItem != null && paymentItem.getSucceeded() && paymentItem.getData().getTransactions().size() > 0) {
                                if (paymentItem.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {
                                    QuickAccess quickAccessItem = new QuickAccess(6);
                                    TransactionResponse.Transaction transaction = paymentItem.getData().getTransactions().get(0);
                                    TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                                    quickAccessItem.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), transaction.getPriceToman()));
                                    // Passes the same first transaction that the entry was built
                                    // from.
                                    getMvpView().showPaySuccess(paymentItem.getData().getTransactions().get(0), getDataManager().containsQuickAccess(quickAccessItem), quickAccessItem);
                                } else {
                                    getMvpView().showPayFailure(paymentItem.getData().getTransactions().get(0));
                                }
                            }
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    // Chooses the message by connectivity in the same way as the charity payment's
                    // onError.
                    @Override public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override public void onComplete() {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void saveQuickAccess(QuickAccess quickAccessItem) {
        addQuickAccess(quickAccessItem);
    }
}
