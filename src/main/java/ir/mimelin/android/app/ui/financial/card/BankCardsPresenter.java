/*
 * Presenter contract for the card list: load cards by owner flag, handle a row tap, delete a card.
 */
package ir.mimelin.android.app.ui.financial.card;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface BankCardsPresenter<V extends BankCardsView>extends MvpPresenter<V>{
    void onCardClicked(int i);

    void deleteCard(int i, Card card);

    void loadCards(boolean ownsTheCard);
}
