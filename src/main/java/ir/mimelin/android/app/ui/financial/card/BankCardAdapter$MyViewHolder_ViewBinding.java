/*
 * Looks up the row's required card view by its id and stores it in the holder's bankCard field;
 * unbind clears that field so the holder stops referencing the view.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.BankCardControlView;

public class BankCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.MyViewHolder target;

  public BankCardAdapter$MyViewHolder_ViewBinding(BankCardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", BankCardControlView.class);
  }

  @Override
  public void unbind() {
    BankCardAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCard = null;
  }
}
