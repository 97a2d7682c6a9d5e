/*
 * Presenter contract for the WiMAX charge screen, adding nothing to MvpPresenter.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface WiMAXChargePresenter <V extends WiMAXChargeView> extends MvpPresenter<V> {

}
