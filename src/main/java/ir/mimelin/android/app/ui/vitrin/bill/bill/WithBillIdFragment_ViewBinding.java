/*
 * ButterKnife binding that connects the fragment's layout to its fields and click handlers. The
 * constructor finds both text fields and both buttons, failing if any id is missing, and wires the
 * scan and buy buttons to scanClick and inquiryClick. unbind undoes all of it.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class WithBillIdFragment_ViewBinding implements Unbinder {
    private WithBillIdFragment target;

    private View viewBtnScan;
    private View viewBtnBuy;

    public WithBillIdFragment_ViewBinding(final WithBillIdFragment target, View source) {
        this.target = target;

        View view;
        target.etBillId = Utils.findRequiredViewAsType(source, R.id.et_bill_id, "field 'etBillId'", EditText.class);
        target.etPaymentId = Utils.findRequiredViewAsType(source, R.id.et_paying_id, "field 'etPaymentId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scanClick'");
        viewBtnScan = view;
        // DebouncingOnClickListener ignores further clicks until the current click has been
        // handled on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "method 'inquiryClick'");
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inquiryClick();
            }
        });
    }

    @Override
    public void unbind() {
        WithBillIdFragment target = this.target;
        // A second unbind throws, because target is cleared on the first. Clearing the fields and
        // listeners drops this binding's references to the fragment's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBillId = null;
        target.etPaymentId = null;

        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
    }
}
