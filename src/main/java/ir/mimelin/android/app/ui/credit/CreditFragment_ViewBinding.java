/*
 * Binds the fragment's two text views and two buttons from the inflated layout and routes the
 * button clicks to increaseClick and requestCreditClick. The fragment keeps this Unbinder, and
 * unbind reverses everything: it clears the fields and the listeners and drops the target.
 */
package ir.mimelin.android.app.ui.credit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class CreditFragment_ViewBinding implements Unbinder {
  private CreditFragment target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View viewIncreaseCredit;

  private View viewRequestCredit;

  public CreditFragment_ViewBinding(final CreditFragment target, View source) {
    this.target = target;

    View view;
    // Required bindings fail when the id is missing or the view has another type. The quoted text
    // names the binding in that failure.
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvTotalCredit = Utils.findRequiredViewAsType(source, R.id.tv_total_credit, "field 'tvTotalCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_increase_credit, "field 'btnAddCredit' and method 'increaseClick'");
    target.btnAddCredit = Utils.castView(view, R.id.btn_increase_credit, "field 'btnAddCredit'", Button.class);
    viewIncreaseCredit = view;
    // The debouncing listener suppresses rapid repeated clicks before it reaches the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.increaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_request_credit, "field 'btnRequestCredit' and method 'requestCreditClick'");
    target.btnRequestCredit = Utils.castView(view, R.id.btn_request_credit, "field 'btnRequestCredit'", Button.class);
    viewRequestCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestCreditClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreditFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCredit = null;
    target.tvTotalCredit = null;
    target.btnAddCredit = null;
    target.btnRequestCredit = null;

    viewIncreaseCredit.setOnClickListener(null);
    viewIncreaseCredit = null;
    viewRequestCredit.setOnClickListener(null);
    viewRequestCredit = null;
  }
}
