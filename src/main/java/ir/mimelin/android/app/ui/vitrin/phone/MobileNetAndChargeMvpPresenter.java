/*
 * Presenter contract tied to MobileNetAndChargeView, adding no methods to MvpPresenter.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface MobileNetAndChargeMvpPresenter<V extends MobileNetAndChargeView> extends MvpPresenter<V> {
}
