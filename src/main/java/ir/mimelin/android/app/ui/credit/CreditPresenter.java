/*
 * Presenter operations the credit screen calls: startup, the credit fetch, and the actions behind
 * its buttons and sheet.
 */
package ir.mimelin.android.app.ui.credit;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface CreditPresenter<V extends CreditView> extends MvpPresenter<V> {

    void start();
    void onIncreaseCredit();

    void fetchCredit();

    void onRequestCredit();

    void onAddSheba();
}
