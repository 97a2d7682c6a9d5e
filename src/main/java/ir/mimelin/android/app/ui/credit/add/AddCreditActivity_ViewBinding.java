/*
 * Binds AddCreditActivity's views: it finds the amount field and wires the continue and close
 * buttons to submitClick and closeClick. It keeps the clicked views so unbind can detach their
 * listeners and clear every reference.
 */
package ir.mimelin.android.app.ui.credit.add;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class AddCreditActivity_ViewBinding implements Unbinder {
  private AddCreditActivity target;

  private View continueView;

  private View closeView;

  public AddCreditActivity_ViewBinding(final AddCreditActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with the field named, so the layout must have all three ids.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'submitClick'");
    continueView = view;
    // The debouncing listener ignores taps that come right after one, so a quick double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddCreditActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;

    continueView.setOnClickListener(null);
    continueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
