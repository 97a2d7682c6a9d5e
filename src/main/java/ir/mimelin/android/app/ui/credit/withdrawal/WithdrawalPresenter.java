/*
 * Presenter contract for the withdrawal screen, adding nothing beyond MvpPresenter bound to a
 * WithdrawalView.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface WithdrawalPresenter<V extends WithdrawalView> extends
        MvpPresenter<V> {
}
