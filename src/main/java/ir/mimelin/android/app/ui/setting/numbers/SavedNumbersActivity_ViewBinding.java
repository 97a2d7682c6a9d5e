/*
 * Binds SavedNumbersActivity's RecyclerView and empty-state layout by id and routes the add button
 * to addClick and the menu icon to backClick. The two clickable views are kept so that unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class SavedNumbersActivity_ViewBinding implements Unbinder {
  private SavedNumbersActivity target;

  private View addView;

  private View menuView;

  public SavedNumbersActivity_ViewBinding(final SavedNumbersActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is absent from the layout or the view has
    // another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_empty_state, "field 'llEmptyState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addClick'");
    addView = view;
    // Debouncing drops a quick second tap, so one press opens AddNumberActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick();
      }
    });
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
    SavedNumbersActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llEmptyState = null;

    addView.setOnClickListener(null);
    addView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
