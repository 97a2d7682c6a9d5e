/*
 * Finds the recycler view with id rv under the given root and stores it on the fragment; unbind
 * clears that field again.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ShebaListFragment_ViewBinding implements Unbinder {
  private ShebaListFragment target;

  public ShebaListFragment_ViewBinding(ShebaListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShebaListFragment target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
