/*
 * Connects the activity's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it to the field's type, and wires btn_add, tv_what_is_sheba and
 * iv_close to addClick, whatIsSheba and closeClick. unbind reverses this by clearing the fields
 * and listeners, and it works only once.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class AddShebaActivity_ViewBinding implements Unbinder {
  private AddShebaActivity target;

  private View btnAddView;

  private View whatIsShebaView;

  private View closeView;

  /**
   * A required lookup throws when an id is missing from the layout or the view has a different
   * type, so layout edits must keep these ids and types. DebouncingOnClickListener ignores taps
   * that come in quick succession, which keeps addClick from firing twice on one double tap.
   */
  public AddShebaActivity_ViewBinding(final AddShebaActivity target, View source) {
    this.target = target;

    View view;
    target.spBankList = Utils.findRequiredViewAsType(source, R.id.sp_bank_list, "field 'spBankList'", Spinner.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'etLastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_what_is_sheba, "method 'whatIsSheba'");
    whatIsShebaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatIsSheba();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddShebaActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spBankList = null;
    target.etNumber = null;
    target.etName = null;
    target.etLastName = null;
    target.btnAdd = null;
    target.tvTitle = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    whatIsShebaView.setOnClickListener(null);
    whatIsShebaView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
