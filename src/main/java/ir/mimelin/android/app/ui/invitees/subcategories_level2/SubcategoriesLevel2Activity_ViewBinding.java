/*
 * ButterKnife binding for SubcategoriesLevel2Activity. The constructor finds the root view, the
 * RecyclerView and the title TextView and assigns them to the activity, then routes back-icon
 * clicks to backClick. unbind reverses this, and the binding cannot be reused afterwards.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.mimelin.android.R;

public class SubcategoriesLevel2Activity_ViewBinding implements Unbinder {
  private SubcategoriesLevel2Activity target;

  private View backView;

  public SubcategoriesLevel2Activity_ViewBinding(final SubcategoriesLevel2Activity target,
                                                 View source) {
    this.target = target;

    View view;
    target.rootView = butterknife.internal.Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    // The debouncing listener from ButterKnife ignores clicks that arrive while an earlier click
    // is still being handled, so a fast double tap calls backClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubcategoriesLevel2Activity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mRecyclerView = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
