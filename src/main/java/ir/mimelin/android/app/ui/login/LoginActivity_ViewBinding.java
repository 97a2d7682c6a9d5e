/*
 * Butter Knife binding for the login screen. The constructor finds the two text fields and five
 * clickable views in the root view, stores the fields on the activity, and gives each clickable
 * view a debouncing listener that calls the matching activity method. Every clickable view is also
 * kept here so unbind can remove its listener later. unbind clears the activity's fields too, and
 * it may run only once.
 */
package ir.mimelin.android.app.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

/**
 * Binds the login fields and wires the login button and the three links.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginClickView;
  private View signUpClickView;
  private View forgotPasswordClickView;
  private View verifyAccountClickView;
  private View closeClickView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails as soon as the screen binds.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'loginClick'");
    loginClickView = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // on continue calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // The local view variable is reused for each clickable view; the per-view field is what unbind
    // needs later.
    view = Utils.findRequiredView(source, R.id.tv_signup, "method 'signUpClick'");
    signUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'forgotPasswordClick'");
    forgotPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_account, "method 'verifyAccountClick'");
    verifyAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyAccountClick();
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
    LoginActivity target = this.target;
    // A repeated unbind throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    // Each anonymous listener holds the activity, so it is removed before the view reference is
    // dropped.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
    forgotPasswordClickView.setOnClickListener(null);
    forgotPasswordClickView = null;
    verifyAccountClickView.setOnClickListener(null);
    verifyAccountClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
