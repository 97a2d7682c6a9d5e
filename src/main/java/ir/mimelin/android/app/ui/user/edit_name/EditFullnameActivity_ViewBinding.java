/*
 * Connects the edit-name screen's layout views to its fields and click methods, and undoes that in
 * unbind. The constructor looks up the close icon, the continue button and the name field in the
 * source view and stores them on the target. It keeps the two clickable views so unbind can remove
 * their listeners. unbind clears the target's fields and may run only once.
 */
package ir.mimelin.android.app.ui.user.edit_name;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import ir.mimelin.android.R;

public class EditFullnameActivity_ViewBinding implements Unbinder {
  private EditFullnameActivity target;

  private View ivCloseView;

  private View btnContinueView;

  public EditFullnameActivity_ViewBinding(final EditFullnameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the ID, so a missing view fails while binding,
    // not at click time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeClick'");
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap calls closeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'continueClick'");
    target.btnContinue = butterknife.internal.Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick();
      }
    });
    target.etName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditFullnameActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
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
