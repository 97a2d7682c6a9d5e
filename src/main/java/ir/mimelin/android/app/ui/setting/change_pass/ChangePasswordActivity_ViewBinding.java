/*
 * Binds ChangePasswordActivity's three password fields by view id and routes clicks on the submit
 * and close views to addClick and closeClick. The constructor keeps the two clickable views so
 * that unbind can remove their listeners. unbind also clears the activity's field references, and
 * it may run only once.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View submitView;

  private View closeView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or, for the typed
    // lookups, if the view has the wrong class.
    target.etCurrentPass = Utils.findRequiredViewAsType(source, R.id.et_current_pass, "field 'etCurrentPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_newpass, "field 'etNewPass'", EditText.class);
    target.etNewPass2 = Utils.findRequiredViewAsType(source, R.id.et_newpass2, "field 'etNewPass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'addClick'");
    submitView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the first one, so a quick double tap runs addClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick();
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
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPass = null;
    target.etNewPass = null;
    target.etNewPass2 = null;

    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
