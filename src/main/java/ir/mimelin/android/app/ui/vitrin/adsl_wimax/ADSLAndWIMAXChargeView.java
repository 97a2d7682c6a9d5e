/*
 * View contract for the tab host, adding nothing to MvpView and serving as the host presenter's
 * view type.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import ir.mimelin.android.app.ui.base.MvpView;

public interface ADSLAndWIMAXChargeView extends MvpView {
}
