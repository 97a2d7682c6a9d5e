/*
 * ButterKnife binding for IrancellFragment: the constructor finds the two text fields and the scan
 * and buy buttons in the inflated view and routes button clicks to scanClick and inquiryClick, and
 * unbind undoes all of it. The button references are kept so unbind can remove their listeners.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class IrancellFragment_ViewBinding implements Unbinder {
  private IrancellFragment target;

  private View scanButton;

  private View buyButton;

  public IrancellFragment_ViewBinding(final IrancellFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, citing the given description, when the id is absent from the
    // layout, so each bound view must exist.
    target.etBillId = Utils.findRequiredViewAsType(source, R.id.et_bill_id, "field 'etBillId'", EditText.class);
    target.etPaymentId = Utils.findRequiredViewAsType(source, R.id.et_paying_id, "field 'etPaymentId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scanClick'");
    scanButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers the action
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'inquiryClick'");
    buyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inquiryClick();
      }
    });
  }

  @Override
  public void unbind() {
    IrancellFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBillId = null;
    target.etPaymentId = null;

    scanButton.setOnClickListener(null);
    scanButton = null;
    buyButton.setOnClickListener(null);
    buyButton = null;
  }
}
