/*
 * Binds the spinner, the list and the telephone field of BuyADSLVolumeFragment by id from its root
 * view, and clears them in unbind. unbind works only once, and a second call throws because the
 * target has already been dropped.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class BuyADSLVolumeFragment_ViewBinding implements Unbinder {
  private BuyADSLVolumeFragment target;

  public BuyADSLVolumeFragment_ViewBinding(BuyADSLVolumeFragment target, View source) {
    this.target = target;

    target.spProvider = Utils.findRequiredViewAsType(source, R.id.sp_provider, "field 'spProvider'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
  }

  @Override
  public void unbind() {
    BuyADSLVolumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which makes any later unbind call fail at
    // the null check.
    this.target = null;

    target.spProvider = null;
    target.mRecyclerView = null;
    target.etTelephone = null;
  }
}
