/*
 * Binds MCIFragment's two input fields and wires the scan and buy buttons to scanClick and
 * inquiryClick through debouncing click listeners; unbind undoes all of it.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class MCIFragment_ViewBinding implements Unbinder {
  private MCIFragment target;

  private View viewScan;

  private View viewBuy;

  public MCIFragment_ViewBinding(final MCIFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when an id is absent from the layout, naming the field or
    // method in the message.
    target.etBillId = Utils.findRequiredViewAsType(source, R.id.et_bill_id, "field 'etBillId'", EditText.class);
    target.etPaymentId = Utils.findRequiredViewAsType(source, R.id.et_paying_id, "field 'etPaymentId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scanClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'inquiryClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inquiryClick();
      }
    });
  }

  @Override
  public void unbind() {
    MCIFragment target = this.target;
    // A second unbind throws, since the first cleared target; clearing the fields and listeners
    // drops the binding's hold on the fragment and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBillId = null;
    target.etPaymentId = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
