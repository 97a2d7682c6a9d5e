package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import ir.mimelin.android.app.ui.base.MvpPresenter;

/**
 * Presenter for the ADSL volume screen
 */

public interface ADSLVolumePresenter<V extends ADSLVolumeView> extends MvpPresenter<V> {

}
