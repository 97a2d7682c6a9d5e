/*
 * Looks up the pager, tab layout and back button by id in the source view, storing the first two
 * on the activity and routing back-button clicks to onBackClick through a
 * DebouncingOnClickListener. unbind reverses this and may run only once.
 */
package ir.mimelin.android.app.ui.financial;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class FinancialDataActivity_ViewBinding implements Unbinder {
  private FinancialDataActivity target;

  private View backView;

  public FinancialDataActivity_ViewBinding(final FinancialDataActivity target, View source) {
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
    FinancialDataActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // Clearing the listener drops the anonymous class that still holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
