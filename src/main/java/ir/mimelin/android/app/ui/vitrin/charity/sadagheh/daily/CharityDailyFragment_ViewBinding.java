/*
 * Binds the views of a CharityDailyFragment's layout to its fields and routes clicks on four views
 * to the fragment's handler methods, then undoes both in unbind. The constructor looks up each id
 * in the source view tree and fails if a required view is missing or has the wrong type. It keeps
 * the four clickable views in its own fields so unbind can later remove their listeners. unbind
 * works once; a second call throws because target has already been cleared.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.ExpandableTextView;

public class CharityDailyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private CharityDailyFragment target;

    /**
     * These four views are held only so unbind can detach their listeners. Three of them have no
     * field in the fragment at all.
     */
    private View btnContinueView;
    private View addCreditView;
    private View afterEachPaymentView;
    private View afterOverCreditView;

    public CharityDailyFragment_ViewBinding(final CharityDailyFragment target, View source) {
        this.target = target;

        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        View view;
        // One lookup serves both the btnSubmit field and the submitClick listener. castView then
        // checks that the view is a Button. The description string only names the field and method
        // in the failure message.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnSubmit' and method 'submitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_continue, "field 'btnSubmit'", Button.class);
        btnContinueView = view;
        // Each click handler is wrapped in butterknife's DebouncingOnClickListener rather than a
        // plain OnClickListener, and doClick forwards to the fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitClick();
            }
        });
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExplain'", ExpandableTextView.class);
        target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.expandable_text_title, "field 'tvExplainTitle'", TextView.class);
        target.tvCreditForThis = Utils.findRequiredViewAsType(source, R.id.tv_credit_for_this, "field 'tvCreditForThis'", TextView.class);
        // moreView is bound as a plain View, so no type check is made for it.
        target.moreView = Utils.findRequiredView(source, R.id.expand_more, "field 'moreView'");
        target.switchAfterEachPayment = Utils.findRequiredViewAsType(source, R.id.sch_after_each_payment, "field 'switchAfterEachPayment'", SwitchCompat.class);
        target.switchAfterOverCredit = Utils.findRequiredViewAsType(source, R.id.sch_after_over_credit, "field 'switchAfterOverCredit'", SwitchCompat.class);
        // tv_add_credit, ll_after_each_payment and ll_after_over_credit get only click handlers;
        // the fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.tv_add_credit, "method 'addCreditClick'");
        addCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addCreditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_after_each_payment, "method 'onAfterEachPaymentClick'");
        afterEachPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAfterEachPaymentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_after_over_credit, "method 'onAfterOverCreditClick'");
        afterOverCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAfterOverCreditClick();
            }
        });
    }

    @Override
    public void unbind() {
        CharityDailyFragment target = this.target;
        // A repeated unbind fails here, because the next line nulled target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAmount = null;
        target.mRecyclerView = null;
        target.svRoot = null;
        target.btnSubmit = null;
        target.tvExplain = null;
        target.tvExplainTitle = null;
        target.tvCreditForThis = null;
        target.moreView = null;
        target.switchAfterEachPayment = null;
        target.switchAfterOverCredit = null;

        // Clearing the listeners stops these views from calling into the fragment after unbind,
        // even if the views themselves outlive the binding.
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
        addCreditView.setOnClickListener(null);
        addCreditView = null;
        afterEachPaymentView.setOnClickListener(null);
        afterEachPaymentView = null;
        afterOverCreditView.setOnClickListener(null);
        afterOverCreditView = null;
    }
}
