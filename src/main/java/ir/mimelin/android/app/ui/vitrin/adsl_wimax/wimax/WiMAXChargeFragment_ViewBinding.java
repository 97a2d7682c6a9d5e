/*
 * Ties the fragment's spProvider field to the sp_provider Spinner in the inflated layout and
 * clears it again on unbind; the fragment keeps this object as its unbinder.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class WiMAXChargeFragment_ViewBinding implements Unbinder {
    private WiMAXChargeFragment target;

    @UiThread
    public WiMAXChargeFragment_ViewBinding(WiMAXChargeFragment target, View source) {
        this.target = target;

        target.spProvider = Utils.findRequiredViewAsType(source, R.id.sp_provider, "field 'spProvider'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WiMAXChargeFragment target = this.target;
        // Target is nulled first, so a second unbind throws instead of clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spProvider = null;
    }
}
