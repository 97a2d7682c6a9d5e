/*
 * Connects the activity's back view to backClick through a debouncing click listener and removes
 * that listener on unbind.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class PayingTheBillActivity_ViewBinding implements Unbinder {
  private PayingTheBillActivity target;

  private View backView;

  @UiThread
  public PayingTheBillActivity_ViewBinding(final PayingTheBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so
    // fast repeated taps call backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
