/*
 * Binds MobileFragment's four views and two click handlers by id, and undoes the binding on
 * unbind. The constructor throws if a required view is missing or has the wrong type. Clicks on
 * the inquiry and pay buttons go through ButterKnife's debouncing listeners to inquiryClick and
 * onPayClick. The button views are kept so unbind can remove their listeners.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.MobileInputControlView;

public class MobileFragment_ViewBinding implements Unbinder {
    private MobileFragment target;

    /**
     * Kept only so unbind can detach the listener from this button.
     */
    private View inquiryView;
    private View payView;

    public MobileFragment_ViewBinding(final MobileFragment target, View source) {
        this.target = target;

        View view;
        target.rbOperator = Utils.findRequiredViewAsType(source, R.id.rb_operator, "field 'rbOperator'", RadioGroup.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.mobile_control_view, "field 'phoneEditText'", MobileInputControlView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_results, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_any_result, "field 'tvNoResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_inquiry, "method 'inquiryClick'");
        inquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.inquiryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        MobileFragment target = this.target;
        // A second unbind throws, since target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbOperator = null;
        target.phoneEditText = null;
        target.mRecyclerView = null;
        target.tvNoResult = null;

        // The listeners are removed so the buttons no longer hold a reference to the fragment.
        inquiryView.setOnClickListener(null);
        inquiryView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
