/*
 * Callbacks the transfer presenter uses to update the screen. Most take a flag that chooses the
 * origin or the destination card; for showDebitCard, the activity picks the side from the card
 * itself.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import java.util.ArrayList;
import java.util.List;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.ui.base.MvpView;

public interface MoneyTransferView extends MvpView {

    void setCardLoading(boolean origin);

    void showDebitCard(Card card);

    void setCards(List<Card> cards, boolean origin);

    void showChargeAmounts(ArrayList<CurrencyAmount> amounts);

    void setOwnerName(String ownerName, boolean origin);

    void clearCard(boolean origin);
}
