/*
 * Finds the subcategories screen's list and title views in a given root view, stores them on the
 * activity, and makes the back image call the activity's backClick. The constructor does all the
 * binding at once. unbind is the only way to undo it, and it may run only once per binding.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class SubcategoriesActivity_ViewBinding implements Unbinder {
  private SubcategoriesActivity target;

  private View backView;

  public SubcategoriesActivity_ViewBinding(final SubcategoriesActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubcategoriesActivity target = this.target;
    // Clearing target before anything else means a second unbind throws here instead of running
    // the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;

    // Each listener captures the activity, so removing it stops the back view from keeping the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
