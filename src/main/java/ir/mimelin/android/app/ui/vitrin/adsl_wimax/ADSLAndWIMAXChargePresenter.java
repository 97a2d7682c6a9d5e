/*
 * Presenter contract for the tab host, which only ties MvpPresenter's view type to
 * ADSLAndWIMAXChargeView.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ADSLAndWIMAXChargePresenter<V extends ADSLAndWIMAXChargeView> extends MvpPresenter<V> {
}
