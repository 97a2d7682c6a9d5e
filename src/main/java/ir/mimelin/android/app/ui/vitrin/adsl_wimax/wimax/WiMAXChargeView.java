/*
 * View contract for the WiMAX charge screen, which must also listen for spinner selections.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import android.widget.AdapterView;

import ir.mimelin.android.app.ui.base.MvpView;

public interface WiMAXChargeView extends MvpView, AdapterView.OnItemSelectedListener {

}
