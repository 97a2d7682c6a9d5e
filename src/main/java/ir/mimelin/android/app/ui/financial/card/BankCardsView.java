/*
 * Presenter-to-screen callbacks: show cards, open a row's options, drop a deleted row.
 */
package ir.mimelin.android.app.ui.financial.card;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.List;

public interface BankCardsView extends MvpView {
    void showCards(List<Card> cards);

    void showCardOptions(int i);

    void onCardRemoved(int position);
}
