/*
 * Connects ShowMessageActivity to its layout. The constructor finds the three TextViews and the
 * back icon in source and routes back clicks to backClick. unbind clears them again, so the
 * activity no longer holds the views.
 */
package ir.mimelin.android.app.ui.messages.show;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ShowMessageActivity_ViewBinding implements Unbinder {
  private ShowMessageActivity target;

  private View viewBack;

  public ShowMessageActivity_ViewBinding(final ShowMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The description text appears only in the exception thrown when iv_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    // The debouncing listener drops a click that arrives before the re-enable it posts has run, so
    // one tap burst calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShowMessageActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMessageTitle = null;
    target.tvDescription = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
