/*
 * Binds the three views of one period row to a NetPackagePeriodsAdapter.MyViewHolder by id, and
 * clears those fields again on unbind.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class NetPackagePeriodsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetPackagePeriodsAdapter.MyViewHolder target;

  public NetPackagePeriodsAdapter$MyViewHolder_ViewBinding(NetPackagePeriodsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. A layout that lacks one of these ids therefore fails when the holder is created.
    target.period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'period'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NetPackagePeriodsAdapter.MyViewHolder target = this.target;
    // Nulling the stored target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period = null;
    target.llBg = null;
    target.llRoot = null;
  }
}
