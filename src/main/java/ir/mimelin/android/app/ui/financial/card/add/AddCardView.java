/*
 * Callbacks the presenter calls on the add-card screen, added to the base MvpView ones such as
 * showLoading and showMessage.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.MvpView;

public interface AddCardView extends MvpView {
    void onDebitCardSaved(Card card);

    void showOwnerName(String cardOwnerName);

    void finishCancelled();

    void showProgress();

    void hideProgress();
}
