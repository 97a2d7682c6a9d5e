/*
 * Connects a BankCardControlView to its inflated layout. The constructor looks up each view by id,
 * casts it and stores it in the matching field, and fails if a required view is absent or of the
 * wrong type. The expire field and the choose-card icon also get debounced click listeners that
 * call onExpireClick and onCardListClick. unbind reverses this by clearing the fields and both
 * click listeners. It works only once, since a second call finds target null and throws.
 */
package ir.mimelin.android.app.widget;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class BankCardControlView_ViewBinding implements Unbinder {
  private BankCardControlView target;

  /**
   * Kept so unbind can detach the expire click listener.
   */
  private View expireView;

  private View cardListView;

  public BankCardControlView_ViewBinding(final BankCardControlView target, View source) {
    this.target = target;

    View view;
    target.spBankList = Utils.findRequiredViewAsType(source, R.id.sp_bank_list, "field 'spBankList'", Spinner.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'constraintLayout'", ConstraintLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // Looked up once and used for both the field and the click binding; the message names the
    // field and method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.et_expire, "field 'etExpire' and method 'onExpireClick'");
    target.etExpire = Utils.castView(view, R.id.et_expire, "field 'etExpire'", EditText.class);
    expireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpireClick();
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCVV2 = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCVV2'", EditText.class);
    target.tvNumberHeader = Utils.findRequiredViewAsType(source, R.id.tv_number_header, "field 'tvNumberHeader'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_card, "field 'ivChooseCard' and method 'onCardListClick'");
    target.ivChooseCard = Utils.castView(view, R.id.iv_choose_card, "field 'ivChooseCard'", ImageView.class);
    cardListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardListClick();
      }
    });
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the check above.
    this.target = null;

    target.spBankList = null;
    target.constraintLayout = null;
    target.etNumber = null;
    target.etExpire = null;
    target.tvBankName = null;
    target.etName = null;
    target.etCVV2 = null;
    target.tvNumberHeader = null;
    target.tvExpire = null;
    target.ivLogo = null;
    target.ivChooseCard = null;
    target.llDetails = null;

    expireView.setOnClickListener(null);
    expireView = null;
    cardListView.setOnClickListener(null);
    cardListView = null;
  }
}
