/*
 * Binds the fragment's annotated view fields to views looked up by id in its inflated layout and
 * routes taps on the buy button to onBuyClick. unbind undoes all of it and may run only once. The
 * constructor must receive the root of the fragment's layout, because each lookup fails when an id
 * is missing or the view has the wrong type.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.MobileInputControlView;

public class DirectChargeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks the bindings as already cleared.
     */
    private DirectChargeFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View viewBtnBuy;

    @UiThread
    public DirectChargeFragment_ViewBinding(final DirectChargeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the view is missing or not of the
        // stated type.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.rbOperator = Utils.findRequiredViewAsType(source, R.id.rb_operator, "field 'rbOperator'", RadioGroup.class);
        target.spOperatorTransferred = Utils.findRequiredViewAsType(source, R.id.sp_operator_transferred, "field 'spOperatorTransferred'", Spinner.class);
        target.llTranformed = Utils.findRequiredViewAsType(source, R.id.ll_transformed, "field 'llTranformed'", ViewGroup.class);
        target.llAmazing = Utils.findRequiredViewAsType(source, R.id.ll_amazing, "field 'llAmazing'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.chkIsTransferred = Utils.findRequiredViewAsType(source, R.id.chk_transferred, "field 'chkIsTransferred'", CheckBox.class);
        target.chkAmazing = Utils.findRequiredViewAsType(source, R.id.chk_amazing, "field 'chkAmazing'", CheckBox.class);
        target.cvSpecialSale = Utils.findRequiredViewAsType(source, R.id.cv_special_sale, "field 'cvSpecialSale'", CardView.class);
        target.tvSpecialSaleChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvSpecialSaleChargeAmount'", TextView.class);
        target.tvChooseAmount = Utils.findRequiredViewAsType(source, R.id.tv_choose_amount, "field 'tvChooseAmount'", TextView.class);
        target.tvDesiredAmount = Utils.findRequiredViewAsType(source, R.id.tv_desired_amount_toman, "field 'tvDesiredAmount'", TextView.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.mobile_control_view, "field 'phoneEditText'", MobileInputControlView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyClick'");
        viewBtnBuy = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click is
        // handled, so a quick double tap calls onBuyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectChargeFragment target = this.target;
        // A second unbind throws instead of clearing an already released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected while the fragment object lives on.
        target.etAmount = null;
        target.rbOperator = null;
        target.spOperatorTransferred = null;
        target.llTranformed = null;
        target.llAmazing = null;
        target.mRecyclerView = null;
        target.chkIsTransferred = null;
        target.chkAmazing = null;
        target.cvSpecialSale = null;
        target.tvSpecialSaleChargeAmount = null;
        target.tvChooseAmount = null;
        target.tvDesiredAmount = null;
        target.phoneEditText = null;

        // The listener holds target, so it is removed from the button as well.
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
    }
}
