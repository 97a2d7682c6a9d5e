/*
 * Presenter behind the add-card screen, working through DataManager with RxJava. Each request
 * subscribes on the IO scheduler, observes on the main thread and is added to the composite
 * disposable from BasePresenter. saveCard requires server mode, then routes to updateCard (keyed
 * by the card's token) or to createCard. Both convert the Card to a BankCard and send it; on a
 * successful single-card reply they store a local Card and call onDebitCardSaved. requestOwnerName
 * RSA-encrypts the number with the stored public key and shows the returned full name. Every
 * callback returns early once the view has detached.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import com.crashlytics.android.core.CrashlyticsCore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.model.bill.UserInfoResponse;
import ir.mimelin.android.app.data.model.card.CardRequest;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.data.user.model.CardsResponse;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.helper.RsaEncryptor;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

public class AddCardPresenterImpl<V extends AddCardView> extends BasePresenter<V> implements AddCardPresenter<V> {

    AddCardPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void saveCard(Card card, boolean isEdit) {
        // Outside server mode nothing is sent, and the view is asked to show its login prompt
        // instead.
        if (!getDataManager().isServerMode()) {
            getMvpView().hideLoading();
            getMvpView().showLoginRequired();
            return;
        }

        if (isEdit) {
            updateCard(card);
        } else {
            createCard(card);
        }
    }


    private void updateCard(final Card card) {
        // Loading is shown and the keyboard hidden before the request; every callback hides the
        // loading again.
        getMvpView().showLoading();
        getMvpView().hideKeyboard();

        // The local Card is copied into a BankCard, the request model that DataManager sends.
        BankCard result = new BankCard();
        result.copyFrom(card);

        // The token identifies the record to change. It is the server id that createCard stored,
        // which the activity carries over from the card being edited.
        getCompositeDisposable().add(getDataManager().updateCard(card.getToken(), result)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CardsResponse>>() {
                    @Override
                    public void onNext(Response<CardsResponse> response) {
                        // Callbacks can arrive after onDetach, so each one checks isViewAttached
                        // before touching getMvpView().
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            CardsResponse updateCardsResponse = response.body();
                            if (updateCardsResponse != null && updateCardsResponse.getSuccess()) {
                                // Only a reply marked success with exactly one card is applied. A
                                // 2xx reply with no cards or with several leaves the screen open,
                                // with only the loading indicator hidden.
                                if (updateCardsResponse.getData().getCards() != null && updateCardsResponse.getData().getCards().size() == 1) {
                                    BankCard updatedCard = updateCardsResponse.getData().getCards().get(0);

                                    Card insertCard = new Card();
                                    insertCard.copyFrom(updatedCard);
                                    insertCard.setFavorite(true);
                                    // The reply's card is stored as a favorite. Its default flag
                                    // comes from the submitted card, which means from the
                                    // activity's ownsTheCard, not from the reply.
                                    insertCard.setDefaultCard(card.isDefaultCard());

                                    // updateDebitCards takes an array, so the single updated card
                                    // is wrapped in one.
                                    getDataManager().updateDebitCards(new Card[]{insertCard});
                                    getMvpView().showMessage(R.string.edited);
                                    getMvpView().hideLoading();
                                    getMvpView().onDebitCardSaved(insertCard);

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

                        // The network error is shown only when offline;
                        // otherwise the generic API error text is shown.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showMessage(Base.b().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();

                    }
                }));

    }


    private void createCard(final Card card) {
        getMvpView().showLoading();
        getMvpView().hideKeyboard();

        BankCard result = new BankCard();
        result.copyFrom(card);

        getCompositeDisposable().add(getDataManager().addCard(result)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CardsResponse>>() {
                    @Override
                    public void onNext(Response<CardsResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            CardsResponse insertCardsResponse = response.body();
                            if (insertCardsResponse != null && insertCardsResponse.getSuccess()) {
                                if (insertCardsResponse.getData().getCards() != null && insertCardsResponse.getData().getCards().size() == 1) {
                                    BankCard insertedCard = insertCardsResponse.getData().getCards().get(0);

                                    Card insertCard = new Card();
                                    insertCard.copyFrom(insertedCard);
                                    // Unlike the update path, this path saves the new card's
                                    // server id as its token, which later edits send to
                                    // updateCard.
                                    insertCard.setToken(insertedCard.getId());
                                    insertCard.setFavorite(true);
                                    insertCard.setDefaultCard(card.isDefaultCard());

                                    // The new card is stored locally before onDebitCardSaved hands
                                    // it back to the activity.
                                    getDataManager().insertDebitCard(insertCard);
                                    getMvpView().showMessage(R.string.debit_card_added);
                                    getMvpView().hideLoading();
                                    getMvpView().onDebitCardSaved(insertCard);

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

                        // Same error split as in updateCard: offline gives the network error,
                        // otherwise the generic API message is shown.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showMessage(Base.b().getString(R.string.api_default_error));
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
    public void onCancel() {
        // Cancelling goes through the view, so the activity hides the keyboard and finishes with
        // RESULT_CANCELED.
        getMvpView().finishCancelled();
    }

    @Override
    public void requestOwnerName(String number) {
        // Outside server mode the lookup is skipped without showing progress or an error.
        if (!getDataManager().isServerMode()) {
            return;
        }

        String publicKey = getDataManager().getPublicKey();

        Logger.logError("public key is:\n" + publicKey);

        String encryptedNumber = null;
        try {
            // number.getBytes() uses the platform default charset, and card digits encode the same
            // in UTF-8 and ASCII. Any exception from the encryptor is caught and leaves
            // encryptedNumber null.
            encryptedNumber = RsaEncryptor.encrypt(number.getBytes(), publicKey);
            Logger.logError("encrypted data:\n" + encryptedNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // On encryption failure the method returns before showProgress, so it never starts a name
        // animation that nothing would stop.
        if (encryptedNumber == null) {
            CrashlyticsCore.getInstance().log("There is a problem encrypting information\n" + "public key is:\n" + publicKey);
            Logger.logError("There is a problem encrypting information\n" + "public key is:\n" + publicKey);
            return;
        }


        // Progress starts only once the request is ready; onNext, onError and onComplete each stop
        // it.
        getMvpView().showProgress();

        getCompositeDisposable().add(getDataManager().inquireCardHolder(new CardRequest(encryptedNumber))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<UserInfoResponse>>() {
                    @Override
                    public void onNext(Response<UserInfoResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideProgress();
                        // A name is shown only for a successful reply with data and info. Non-2xx
                        // replies and missing info are dropped silently, with no error message,
                        // unlike the save paths.
                        if (response.isSuccessful()) {
                            UserInfoResponse userInfoResponse = response.body();
                            if (userInfoResponse != null && userInfoResponse.getSuccess()) {
                                if (userInfoResponse.getData() != null && userInfoResponse.getData().getInfo() != null) {
                                    getMvpView().showOwnerName(userInfoResponse.getData().getInfo().getFullName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideProgress();
                        // Network errors are reported only when offline.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideProgress();
                    }
                }));
    }
}
