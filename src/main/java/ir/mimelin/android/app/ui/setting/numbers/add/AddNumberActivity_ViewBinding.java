/*
 * Binds AddNumberActivity's title, name and number views and routes close and save clicks to the
 * activity, keeping the clicked views so unbind can detach them; the activity's fields stay valid
 * until unbind runs once.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class AddNumberActivity_ViewBinding implements Unbinder {
  private AddNumberActivity target;

  private View ivCloseView;
  private View btnSaveView;

  public AddNumberActivity_ViewBinding(final AddNumberActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // Required lookups throw at once if a view is missing from the layout, so the activity never
    // sees a null field after binding.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    ivCloseView = view;
    // The anonymous listeners capture the final target, which is why unbind must remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddNumberActivity target = this.target;
    // Calling unbind twice throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etNumber = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
