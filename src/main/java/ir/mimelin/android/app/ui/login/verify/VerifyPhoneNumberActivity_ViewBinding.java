/*
 * Created once per bind with the activity and its root view; the constructor fills the activity's
 * view fields and hooks three click targets, and unbind must be called at most once to release
 * them.
 */
package ir.mimelin.android.app.ui.login.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

/**
 * Binds the phone label and code field and wires submit, resend and close.
 */
public class VerifyPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private VerifyPhoneNumberActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View submitClickView;
  private View resendClickView;
  private View closeClickView;

  public VerifyPhoneNumberActivity_ViewBinding(final VerifyPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, naming the field in the message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'submitClick'");
    submitClickView = view;
    // Each listener holds the final target, so these views keep the activity reachable until
    // unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "method 'resendClick'");
    resendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneNumberActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
    resendClickView.setOnClickListener(null);
    resendClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
