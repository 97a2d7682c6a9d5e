/*
 * Binds the activity's ViewPager by id and routes clicks on the back image to backClick(). It
 * keeps the back view so unbind() can remove that click listener.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class MobileNetAndChargeActivity_ViewBinding implements Unbinder {
  private MobileNetAndChargeActivity target;

  private View backView;

  public MobileNetAndChargeActivity_ViewBinding(final MobileNetAndChargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileNetAndChargeActivity target = this.target;
    // target is nulled on the first unbind(), so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
