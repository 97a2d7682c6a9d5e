/*
 * Drives the money transfer screen: it fills the preset amount chips, pushes the two stored card
 * lists and a single card looked up by id, and looks up the holder name of a typed card number.
 * The holder lookup encrypts the number with the stored public key and sends it through the data
 * manager on the IO scheduler. It handles the reply on the main thread in an observer kept in the
 * shared composite disposable. Each reply callback checks that the view is still attached, and the
 * boolean loading flag given by the caller is handed back to the view unchanged.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import com.crashlytics.android.core.CrashlyticsCore;


import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.model.card.CardRequest;
import ir.mimelin.android.app.data.model.bill.UserInfoResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.helper.RsaEncryptor;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * Presenter for the money transfer screen; transfer is not wired to a backend yet and only shows a
 * notice.
 */
public class MoneyTransferPresenterImpl<V extends MoneyTransferView> extends BasePresenter<V> implements
        MoneyTransferPresenter<V> {

    /**
     * Keeps no state of its own; the data manager, scheduler provider and disposable container are
     * only handed to the base presenter.
     */
    MoneyTransferPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Adds nothing to the base attach; the methods below that call getMvpView() outside an
     * observer do so without checking isViewAttached(), so they rely on a view being attached.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }

    @Override
    public void onViewPrepared() {
        // This only fills the preset amount chips; card lists come from
        // loadCards(boolean).
        getMvpView().showChargeAmounts(createDefaultAmounts());
    }

    @Override
    public void transferMoney(Card source, Card destination, int amount, String note) {
        // Every call shows the same message regardless of the cards, amount or note passed in.
        getMvpView().showMessage(R.string.comming_soon);

    }

    @Override
    public void onViewResumed() {
        // Both card lists are pushed to the view; the flag tells the view which list it receives.
        loadCards(true);
        // The true list is pushed before the false list on every resume, so the view always
        // receives both in that order.
        loadCards(false);
    }

    /**
     * The lookup is a direct call on the data manager, with no scheduler or subscription, so the
     * view call happens within this method.
     */
    @Override
    public void loadCard(String cardId) {
        Card card = getDataManager().getDebitCard(cardId);
        // An unknown id leaves the view unchanged rather than clearing the shown card.
        if (card != null) {
            getMvpView().showDebitCard(card);
        }
    }

    /**
     * Both early returns come before any view call, so when no key is stored or encryption fails
     * the view gets no loading, clear or name update at all.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCardNumberEntered(final String cardNumber, final boolean loading) {
        // Without a stored public key the card number cannot be encrypted, so no inquiry is made
        // at all.
        if ("key not found".equals(getDataManager().getPublicKey()))
            return;
        String encryptedCardNo = null;
        String publicKey = getDataManager().getPublicKey();
        try {
            // The card number is sent only in RSA-encrypted form; a failure here leaves
            // encryptedCardNo null.
            encryptedCardNo = RsaEncryptor.encrypt(cardNumber.getBytes(), publicKey);
        } catch (Exception e) {
            // Any exception thrown by encrypt, such as one from a malformed key, is caught and
            // only printed; the null check below then turns it into a return.
            e.printStackTrace();
        }
        // Encryption failure is reported with the key that was used, and the loading state is
        // never turned on.
        if(encryptedCardNo == null) {
            // The logged text includes the public key but not the card number.
            CrashlyticsCore.getInstance().log("There is a problem encrypting information\npublic key is:\n" + publicKey);
            Logger.logError("There is a problem encrypting information\npublic key is:\n" + publicKey);
            return;
        }
        // The loading flag is passed through every callback so the view clears the matching card
        // field.
        getMvpView().setCardLoading(loading);
        // The inquiry runs on the IO scheduler and every callback runs on the main thread, so the
        // view calls inside the observer happen on the UI thread.
        getCompositeDisposable().add(getDataManager()
                .inquireCardHolder(new CardRequest(encryptedCardNo))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<UserInfoResponse>>() {
                    @Override
                    public void onNext(Response<UserInfoResponse> response) {
                        // The response may arrive after the screen is gone, so every callback
                        // checks the view first.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().clearCard(loading);
                        // A non-2xx reply gets no message; only the clear above reaches the view.
                        if (response.isSuccessful()) {
                            UserInfoResponse responseBody = response.body();
                            // The owner name is set only when the body, success flag, data and
                            // owner are all present; otherwise the field stays cleared.
                            if (responseBody != null
                                    && responseBody.getSuccess()
                                    && responseBody.getData() != null
                                    && responseBody.getData().getInfo() != null) {
                                getMvpView().setOwnerName(
                                        responseBody.getData().getInfo().getFullName(), loading);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().clearCard(loading);
                        // The network error is shown only when offline.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().clearCard(loading);
                    }
                }));
    }

    /**
     * Hands whatever getDebitCards returns for the flag straight to the view, with no null check
     * or copy.
     */
    @SuppressWarnings("ConstantConditions")
    public void loadCards(final boolean loading) {
        // The flag selects which list the data manager returns and which list the view fills.
        getMvpView().setCards(getDataManager().getDebitCards(loading), loading);
    }


    /**
     * Preset amounts, largest first: three in millions of toman with a unit label, the rest as
     * plain numbers.
     */
    private ArrayList<CurrencyAmount> createDefaultAmounts() {
        // A new list is built on each call, so every onViewPrepared gives the view a fresh list of
        // eight entries in display order 3, 2, 1, 500, 200, 100, 50, 20.
        ArrayList<CurrencyAmount> data = new ArrayList<>();
        data.add(new CurrencyAmount(3,
                Base.b().getString(R.string.milion_tomaan),
                false));
        data.add(new CurrencyAmount(2,
                Base.b().getString(R.string.milion_tomaan),
                false));
        data.add(new CurrencyAmount(1,
                Base.b().getString(R.string.milion_tomaan),
                false));
        data.add(new CurrencyAmount(500,
               false));
        data.add(new CurrencyAmount(200,
                false));
        data.add(new CurrencyAmount(100,
                false));
        data.add(new CurrencyAmount(50,
                false));
        data.add(new CurrencyAmount(20,
                false));
        return data;
    }
}
