/*
 * Screen contract: an MvpView that also receives spinner selection events.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import android.widget.AdapterView;

import ir.mimelin.android.app.ui.base.MvpView;

public interface ADSLVolumeView extends AdapterView.OnItemSelectedListener,MvpView {

}
