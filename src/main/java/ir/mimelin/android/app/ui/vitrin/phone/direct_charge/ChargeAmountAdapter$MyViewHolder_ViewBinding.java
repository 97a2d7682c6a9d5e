/*
 * Looks up the four views of a charge-amount row by id in the row view and stores them in the
 * given view holder, then sets those holder fields back to null on unbind. The holder reference is
 * the binder's only state, so unbind works once and any later call throws.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ChargeAmountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChargeAmountAdapter.MyViewHolder target;

  public ChargeAmountAdapter$MyViewHolder_ViewBinding(ChargeAmountAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name is used in that error.
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
    target.toman = Utils.findRequiredViewAsType(source, R.id.tv_toman, "field 'toman'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChargeAmountAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.toman = null;
    target.llBg = null;
    target.llRoot = null;
  }
}
