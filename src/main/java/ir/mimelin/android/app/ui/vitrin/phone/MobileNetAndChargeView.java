/*
 * View contract for MobileNetAndChargeActivity; it adds nothing to MvpView.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import ir.mimelin.android.app.ui.base.MvpView;

public interface MobileNetAndChargeView extends MvpView {
}
