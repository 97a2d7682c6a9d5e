/*
 * Connects the four views of one volume row to ADSLVolumeAdapter.MyViewHolder. The constructor
 * looks up each view by id in the row view and assigns it to the matching holder field, and unbind
 * sets those fields back to null.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ADSLVolumeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ADSLVolumeAdapter.MyViewHolder target;

  public ADSLVolumeAdapter$MyViewHolder_ViewBinding(ADSLVolumeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is of another class, and the quoted text
    // names the field in that error.
    target.volumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_volume_amount, "field 'volumeAmount'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'volume'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ADSLVolumeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeAmount = null;
    target.volume = null;
    target.llBg = null;
    target.llRoot = null;
  }
}
