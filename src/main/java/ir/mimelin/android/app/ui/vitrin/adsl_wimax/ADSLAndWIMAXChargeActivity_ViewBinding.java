/*
 * Wires the activity's back button when it is constructed: it finds the iv_back view, stores it in
 * ivBack and routes clicks to backClick. unbind reverses this exactly once, clearing the field and
 * the listener.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ADSLAndWIMAXChargeActivity_ViewBinding implements Unbinder {
  private ADSLAndWIMAXChargeActivity target;

  private View view;

  public ADSLAndWIMAXChargeActivity_ViewBinding(final ADSLAndWIMAXChargeActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_back is a required view, so ButterKnife throws if it is missing from the source. The
    // description text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.view = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps lead
    // to a single backClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ADSLAndWIMAXChargeActivity target = this.target;
    // Because the first unbind nulls target, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    view.setOnClickListener(null);
    view = null;
  }
}
