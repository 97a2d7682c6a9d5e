/*
 * Screen contract the credit presenter drives: show credit amounts, open the add-credit,
 * withdrawal and add-sheba screens, or show the sheba sheet. It also receives intro tour clicks.
 */
package ir.mimelin.android.app.ui.credit;

import ir.mimelin.android.app.ui.base.MvpView;

public interface CreditView extends co.mobiwise.materialintro.animation.MaterialIntroListener, MvpView {
    void showCredit(String credit);

    void showTotalCredit(String credit);
    void openAddCredit();

    void openWithdrawal();

    void showWithdrawalSheet();

    void openAddSheba();
}
