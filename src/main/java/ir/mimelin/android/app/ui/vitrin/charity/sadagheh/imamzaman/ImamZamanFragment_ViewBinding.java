/*
 * ButterKnife view binding for the fragment. The constructor looks up each required view by id,
 * assigns it to the fragment's field, and wires the continue and add-credit views to submitClick
 * and addCreditClick. unbind reverses this and may run only once per binding.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import android.support.v7.widget.RecyclerView;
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

public class ImamZamanFragment_ViewBinding implements Unbinder {
    private ImamZamanFragment target;

    /**
     * Both click views are kept so that unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View continueButton;
    private View addCreditView;

    public ImamZamanFragment_ViewBinding(final ImamZamanFragment target, View source) {
        this.target = target;

        View view;
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        // One lookup serves both the btnSubmit field and the click listener, and the description
        // string names both in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnSubmit' and method 'submitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_continue, "field 'btnSubmit'", Button.class);
        continueButton = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so rapid taps run submitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExplain'", ExpandableTextView.class);
        target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.expandable_text_title, "field 'tvExplainTitle'", TextView.class);
        target.tvCreditForThis = Utils.findRequiredViewAsType(source, R.id.tv_credit_for_this, "field 'tvCreditForThis'", TextView.class);
        target.moreView = Utils.findRequiredView(source, R.id.expand_more, "field 'moreView'");
        view = Utils.findRequiredView(source, R.id.tv_add_credit, "method 'addCreditClick'");
        addCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCreditClick();
            }
        });
    }

    @Override
    public void unbind() {
        ImamZamanFragment target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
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

        continueButton.setOnClickListener(null);
        continueButton = null;
        addCreditView.setOnClickListener(null);
        addCreditView = null;
    }
}
