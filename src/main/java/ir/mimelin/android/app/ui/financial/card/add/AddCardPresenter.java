/*
 * Presenter contract for the add-card screen: saving with an edit flag, cancelling, and looking up
 * the owner name from a card number.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface AddCardPresenter<V extends AddCardView> extends MvpPresenter<V> {

    void saveCard(Card body, boolean isEdit);

    void onCancel();

    void requestOwnerName(String cardNumber);
}
