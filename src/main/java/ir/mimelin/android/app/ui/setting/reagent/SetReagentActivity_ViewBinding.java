/*
 * Binds the close icon, continue button and name field by id and wires the two clickable views to
 * closeClick and continueClick through debouncing listeners. unbind undoes all of it. A view that
 * is missing or of the wrong type fails at bind time, and the quoted description names the field
 * or method affected.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class SetReagentActivity_ViewBinding implements Unbinder {
  private SetReagentActivity target;

  /**
   * Both views are kept so unbind can remove their listeners; the name field has no listener and
   * needs no such field.
   */
  private View ivCloseView;
  private View btnContinueView;

  public SetReagentActivity_ViewBinding(final SetReagentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'continueClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    SetReagentActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btnContinue = null;
    target.etName = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
