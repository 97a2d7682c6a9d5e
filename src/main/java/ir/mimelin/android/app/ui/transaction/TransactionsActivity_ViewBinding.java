/*
 * ButterKnife binding for TransactionsActivity. The constructor looks up the pager and tab views
 * in the source view, stores them in the activity's fields, and wires the back icon to onBackClick
 * through a debouncing listener. unbind reverses this once, and a second call throws.
 */
package ir.mimelin.android.app.ui.transaction;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

/**
 * Binds the transactions screen's pager, tabs and back click.
 */
public class TransactionsActivity_ViewBinding implements Unbinder {
  private TransactionsActivity target;

  /**
   * Kept so unbind can detach the click listener, which captures the activity.
   */
  private View backView;

  public TransactionsActivity_ViewBinding(final TransactionsActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the already-cleared check.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
