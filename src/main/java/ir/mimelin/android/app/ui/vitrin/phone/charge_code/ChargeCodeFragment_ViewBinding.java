/*
 * Connects the fragment to its layout for ButterKnife. The constructor looks up the radio group
 * and the list, stores them in the fragment's fields, and routes buy-button clicks to onBuyClick.
 * unbind clears those fields and removes the click listener.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ChargeCodeFragment_ViewBinding implements Unbinder {
  private ChargeCodeFragment target;

  private View buyButton;

  public ChargeCodeFragment_ViewBinding(final ChargeCodeFragment target, View source) {
    this.target = target;

    target.rbOperator = Utils.findRequiredViewAsType(source, R.id.rb_operator, "field 'rbOperator'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyClick'");
    buyButton = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // calls onBuyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChargeCodeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOperator = null;
    target.mRecyclerView = null;

    buyButton.setOnClickListener(null);
    buyButton = null;
  }
}
