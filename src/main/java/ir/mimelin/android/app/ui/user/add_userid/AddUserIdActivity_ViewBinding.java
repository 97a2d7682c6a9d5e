/*
 * Connects the add-ID screen's layout views to its fields and click methods, and undoes that in
 * unbind. The constructor looks up each required view in the source view and stores the ID field
 * and the button on the target. It keeps the three clickable views so unbind can remove their
 * listeners. unbind clears the target's fields and may run only once.
 */
package ir.mimelin.android.app.ui.user.add_userid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import ir.mimelin.android.R;

public class AddUserIdActivity_ViewBinding implements Unbinder {
  private AddUserIdActivity target;

  private View btnAddView;

  private View ivCloseView;

  private View tvExplainView;

  public AddUserIdActivity_ViewBinding(final AddUserIdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the ID, so a layout missing one of these
    // views fails while binding, not at click time.
    target.etId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = butterknife.internal.Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls addClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_explain, "method 'explainClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.explainClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddUserIdActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etId = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}
