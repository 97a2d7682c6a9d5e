/*
 * Looks up the activity's list and empty-state views by id, stores them in its fields, and wires
 * the menu icon to backClick through a debouncing listener that ignores rapid repeat taps. unbind
 * clears those fields and removes the click listener, and it throws if called twice.
 */
package ir.mimelin.android.app.ui.setting.access;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class QuickAccessActivity_ViewBinding implements Unbinder {
  private QuickAccessActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the menu icon.
   */
  private View menuView;

  public QuickAccessActivity_ViewBinding(final QuickAccessActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_empty_state, "field 'llEmptyState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_menu, "method 'backClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuickAccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llEmptyState = null;

    menuView.setOnClickListener(null);
    menuView = null;
  }
}
