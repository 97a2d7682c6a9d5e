/*
 * Drives the daily charity screen. It offers seven fixed toman amounts and the user's current
 * credit, and it sends payment requests through DataManager on the IO scheduler, showing the first
 * transaction of each reply on the main thread. Both submit methods stop with showLoginRequired
 * when DataManager is not in server mode. Otherwise they show loading before subscribing and add
 * the subscription to getCompositeDisposable. Every callback returns early once the view has
 * detached. A paid first transaction becomes a QuickAccess probe, so the view learns whether a
 * matching record is already saved.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

import retrofit2.Response;

public class CharityDailyPresenterImpl<V extends CharityDailyView> extends BasePresenter<V>
        implements CharityDailyPresenter<V> {

    /**
     * Package-private: instances are made by CharityDailyPresenter_Factory in the same package.
     */
    CharityDailyPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadPresets() {
        // The amount list is shown first; the credit line follows only if user info with a credit
        // exists.
        getMvpView().showAmountOptions(buildAmountOptions());

        updateCreditSummary();
    }

    /**
     * Shows the credit's current value divided by 10 using integer division; for example, a
     * current value of 12345 is shown as 1234. Nothing is shown when the user or the credit is
     * null.
     */
    public void updateCreditSummary() {
        User user = getDataManager().getUserInfo();
        if (user != null && user.getCredit() != null)
            getMvpView().showCreditAmount(getDataManager().getUserInfo().getCredit().getCurrent() / 10);
    }

    /**
     * Builds a new list on each call with seven amounts, 200, 500, 1000, 2000, 5000, 10000 and
     * 20000, in that order. Each amount carries the toman label string and false as its third
     * argument.
     */
    private ArrayList<CurrencyAmount> buildAmountOptions() {
        ArrayList<CurrencyAmount> charges = new ArrayList<>();
        charges.add(new CurrencyAmount(200, Base.getContext().getString(R.string.toman), false));
        charges.add(new CurrencyAmount(500, Base.getContext().getString(R.string.toman), false));
        charges.add(new CurrencyAmount(1000, Base.getContext().getString(R.string.toman), false));
        charges.add(new CurrencyAmount(2000, Base.getContext().getString(R.string.toman), false));
        charges.add(new CurrencyAmount(5000, Base.getContext().getString(R.string.toman), false));
        charges.add(new CurrencyAmount(10000, Base.getContext().getString(R.string.toman), false));
        charges.add(new CurrencyAmount(20000, Base.getContext().getString(R.string.toman), false));
        return charges;
    }

    /**
     * token and its data must be non-null, because the token string is read while the request is
     * being built.
     */
    public void submitDonationWithCard(String key, AuthResponse token) {
        // Without server mode, no request is made and loading is never shown; the view only gets
        // the login prompt.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .validateParsianPayment(key, token.getData().getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        // A reply that arrives after the view has detached is dropped, since there
                        // is no view left to update.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        // Non-2xx replies go to handleApiError with true. A 2xx reply whose body
                        // is null, not succeeded, or has no transactions only hides loading and
                        // shows no message.
                        if (response.isSuccessful()) {
                            TransactionResponse transactionResponse = response.body();
                            if (transactionResponse != null && transactionResponse.getSucceeded()
                                    && transactionResponse.getData().getTransactions().size() > 0) {
                                //check to see user can add a record or not
                                if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {

                                    //build a similar record to check if this record is already one of favorites or not
                                    QuickAccess similarQuickAccess = new QuickAccess(6);
                                    // Only the first transaction of the reply is used; any others
                                    // are ignored.
                                    TransactionResponse.Transaction transaction = transactionResponse.getData().getTransactions().get(0);
                                    TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                                    // The record is built from the charity of the first
                                    // transaction and its toman price, so containsQuickAccess can match
                                    // it against saved records.
                                    QuickAccess.CharityInfo representation = new QuickAccess.CharityInfo(charityInfo.getCharityType(),
                                            charityInfo.getCharityId(),
                                            charityInfo.getCharityName(),
                                            transaction.getPriceToman());

                                    similarQuickAccess.setCharity(representation);
                                    // Along with the transaction, the view receives the
                                    // containsQuickAccess result and the probe record itself.
                                    getMvpView().showPaymentResultWithRecord(transaction,
                                            getDataManager().containsQuickAccess(similarQuickAccess),
                                            similarQuickAccess
                                    );
                                } else
                                    getMvpView().showPaymentResult(transactionResponse.getData().getTransactions().get(0));

                            }
                        } else
                            handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        // Failures are split into two cases: a network error when there is no
                        // connection, and the generic api_default_error text otherwise.
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading can run twice for one request: once in onNext and once here.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * As in the card variant, an empty transaction list is checked here and leads to no result
     * screen.
     */
    public void submitDonation(String key) {
        // The same server-mode gate as the card variant. No loading is shown when it fails.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }

        getMvpView().showLoading();
        // The transaction is fetched by key alone; no card token is involved, unlike
        // validateParsianPayment.
        getCompositeDisposable().add(getDataManager()
                .getTransaction(key)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse transactionResponse = response.body();
                            // A succeeded reply with an empty transaction list falls through the
                            // inner check, so nothing more than hideLoading happens.
                            if (transactionResponse != null && transactionResponse.getSucceeded()) {
                                if (transactionResponse.getData().getTransactions().size() > 0) {
                                    //check to see user can add a record or not
                                    if (transactionResponse.getData().getTransactions().get(0).getPaymentDetails().isPayed()) {

                                        //build a similar record to check if this record is already one of favorites or not
                                        QuickAccess similarQuickAccess = new QuickAccess(6);
                                        TransactionResponse.Transaction transaction = transactionResponse.getData().getTransactions().get(0);
                                        TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                                        QuickAccess.CharityInfo representation = new QuickAccess.CharityInfo(charityInfo.getCharityType(),
                                                charityInfo.getCharityId(),
                                                charityInfo.getCharityName(),
                                                transaction.getPriceToman());

                                        similarQuickAccess.setCharity(representation);

                                        // The first transaction is read again from the reply; it
                                        // is the same object as transaction above.
                                        getMvpView().showPaymentResultWithRecord(transactionResponse.getData().getTransactions().get(0),
                                                getDataManager().containsQuickAccess(similarQuickAccess),
                                                similarQuickAccess
                                        );
                                    } else
                                        getMvpView().showPaymentResult(transactionResponse.getData().getTransactions().get(0));
                                }
                            }
                        } else
                            handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                })
        );
    }

    /**
     * The record is passed unchanged to addQuickAccess. This method does no duplicate check of its
     * own.
     */
    @Override
    public void submitFromRecord(QuickAccess quickAccess) {
        addQuickAccess(quickAccess);
    }
}
