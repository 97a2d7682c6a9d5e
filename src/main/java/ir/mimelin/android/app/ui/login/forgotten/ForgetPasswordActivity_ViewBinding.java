/*
 * Butter Knife binding for the reset screen. The constructor stores the three text fields and the
 * token block on the activity, and gives the send-code, continue and close views debouncing
 * listeners that call the activity. The clickable views are kept so unbind can remove their
 * listeners. unbind also clears the activity's fields and throws if it is called twice.
 */
package ir.mimelin.android.app.ui.login.forgotten;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

/**
 * Binds the phone, token and new-password fields and wires the two steps' buttons.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View sendCodeClickView;
  private View changePasswordClickView;
  private View closeClickView;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The token block must exist in the layout even while hidden, or binding throws when the
    // screen opens.
    target.llToken = Utils.findRequiredViewAsType(source, R.id.ll_token, "field 'llToken'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "method 'sendCodeClick'");
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    // The continue button runs the second step, the password change.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'changePasswordClick'");
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordClick();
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
    ForgetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.llToken = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
