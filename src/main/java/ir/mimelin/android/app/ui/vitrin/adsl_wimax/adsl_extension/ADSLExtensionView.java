/*
 * View contract for the extension tab. It shows an inquiry result and also extends
 * OnItemSelectedListener, which lets the fragment act as its own spinner listener.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import android.widget.AdapterView;

import ir.mimelin.android.app.ui.base.MvpView;

public interface ADSLExtensionView extends MvpView, AdapterView.OnItemSelectedListener {
    /**
     * Receives the already formatted value from the presenter.
     */
    void showInquiryValue(String value);
}
