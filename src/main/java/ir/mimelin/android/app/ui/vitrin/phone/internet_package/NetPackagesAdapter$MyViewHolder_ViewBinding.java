/*
 * Binds the four views of one package row to a NetPackagesAdapter.MyViewHolder by id and clears
 * those fields on unbind. A missing id, or a view of another class, makes the constructor throw.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class NetPackagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NetPackagesAdapter.MyViewHolder target;

  public NetPackagesAdapter$MyViewHolder_ViewBinding(NetPackagesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
    target.packag = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'packag'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
    // R.id.root is cast to ConstraintLayout here, while the period row casts the same id to
    // RelativeLayout. Each cast is checked against the view found in its own row.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NetPackagesAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.packag = null;
    target.radioButton = null;
    target.constraintLayout = null;
  }
}
