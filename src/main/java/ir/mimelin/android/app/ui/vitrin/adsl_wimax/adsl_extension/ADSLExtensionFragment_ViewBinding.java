/*
 * Wires the extension fragment's views when it is constructed: the spinner and edit text are
 * stored as typed fields, and the inquiry text is stored and routed to inquiryClick. unbind clears
 * all three fields and the click listener exactly once.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ADSLExtensionFragment_ViewBinding implements Unbinder {
  private ADSLExtensionFragment target;

  private View view;

  public ADSLExtensionFragment_ViewBinding(final ADSLExtensionFragment target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if its id is missing from source or if the view is not of the
    // stated class.
    target.spProvider = Utils.findRequiredViewAsType(source, R.id.sp_provider, "field 'spProvider'", Spinner.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    // Only tv_inquiry is kept in the view field, because it is the one view with a listener to
    // remove on unbind.
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "field 'tvInquiry' and method 'inquiryClick'");
    target.tvInquiry = Utils.castView(view, R.id.tv_inquiry, "field 'tvInquiry'", TextView.class);
    this.view = view;
    // Debouncing drops taps that arrive in quick succession, so a burst of taps sends one inquiry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inquiryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ADSLExtensionFragment target = this.target;
    // A repeated unbind fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spProvider = null;
    target.etId = null;
    target.tvInquiry = null;

    // Removing the listener ensures a later tap can no longer reach the unbound fragment.
    view.setOnClickListener(null);
    view = null;
  }
}
