/*
 * Binds the sign-up screen's three text fields, scroll view, continue button and terms text by id.
 * It attaches debouncing click listeners that call verifyClick, termsClick and backClick. The
 * close icon is looked up only for its click handler and has no field on the activity. unbind
 * clears every field and listener and can run only once.
 */
package ir.mimelin.android.app.ui.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View btnSubmitView;
  private View tvTermsView;
  /**
   * Held only so unbind can detach its listener; there is no matching activity field.
   */
  private View backView;

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etReporter = Utils.findRequiredViewAsType(source, R.id.et_reporter, "field 'etReporter'", EditText.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnSubmit' and method 'verifyClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_continue, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyClick();
      }
    });
    // The terms text gets this whole-view click handler as well as the ClickableSpan set in setUp,
    // and both lead to showTerms.
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'termsClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsClick();
      }
    });
    // This view is required, so a layout without iv_close fails here even though only a click is
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.etReporter = null;
    target.svRoot = null;
    target.btnSubmit = null;
    target.tvTerms = null;

    // Removing the listeners drops their reference to the activity, because each anonymous
    // listener holds the target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
