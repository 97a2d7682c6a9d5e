/*
 * Presenter contract for the transfer screen. The activity calls these methods in response to
 * lifecycle events, typed card numbers, a card id from its intent and the submit button.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface MoneyTransferPresenter<V extends MoneyTransferView> extends MvpPresenter<V> {
    void onViewPrepared();

    void onViewResumed();

    void onCardNumberEntered(String number, boolean origin);

    void transferMoney(Card origin,
           Card destination,
           int amount,
           String pass2);

    void loadCard(String cardId);
}
