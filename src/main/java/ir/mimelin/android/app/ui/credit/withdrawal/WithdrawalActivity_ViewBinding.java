/*
 * ButterKnife binding for WithdrawalActivity. The constructor looks up the card spinner and three
 * clickable views in the source view and routes each click to the matching activity method. It
 * keeps those views so unbind can remove the listeners and drop every reference.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View closeView;

  private View continueView;

  private View moreInfoView;

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, and the quoted text names the missing
    // field or method in that error.
    target.spCards = Utils.findRequiredViewAsType(source, R.id.sp_card_bank, "field 'spCards'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    closeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap runs closeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'submitClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_info, "method 'moreInfoClick'");
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // unbind may run only once: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spCards = null;

    closeView.setOnClickListener(null);
    closeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
  }
}
