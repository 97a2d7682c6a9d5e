/*
 * Binds the payment fragment's views after its layout is inflated. The constructor looks up each
 * required view by id, casts it, stores it in the fragment's fields and wires the continue button
 * to submitClick. unbind reverses this a single time, clearing the fields and the click listener;
 * the fragment keeps this object as its Unbinder through ButterKnife.bind.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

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

public class CharitySadaghehPayFragment_ViewBinding implements Unbinder {
  private CharitySadaghehPayFragment target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View continueButtonView;

  public CharitySadaghehPayFragment_ViewBinding(final CharitySadaghehPayFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, and the description string is
    // used in the error message.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnSubmit' and method 'submitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_continue, "field 'btnSubmit'", Button.class);
    continueButtonView = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled after the first
    // one, so a fast double tap calls submitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExplain'", ExpandableTextView.class);
    target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.expandable_text_title, "field 'tvExplainTitle'", TextView.class);
    target.moreView = Utils.findRequiredView(source, R.id.expand_more, "field 'moreView'");
  }

  @Override
  public void unbind() {
    CharitySadaghehPayFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.mRecyclerView = null;
    target.svRoot = null;
    target.btnSubmit = null;
    target.tvExplain = null;
    target.tvExplainTitle = null;
    target.moreView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
