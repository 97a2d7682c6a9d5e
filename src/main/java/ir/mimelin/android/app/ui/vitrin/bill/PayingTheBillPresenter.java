/*
 * Presenter contract for the bill screen, adding one call that starts a scan request.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface PayingTheBillPresenter<V extends PayingTheBillView> extends MvpPresenter<V> {
    void onScanRequested();
}
