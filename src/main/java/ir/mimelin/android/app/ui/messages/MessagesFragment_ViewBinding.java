/*
 * ButterKnife binding for MessagesFragment. The constructor looks up the list, refresh layout and
 * empty-state views by id in the given root and assigns them to the fragment; unbind sets those
 * fields back to null.
 */
package ir.mimelin.android.app.ui.messages;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import ir.mimelin.android.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and its message
    // names the field.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_empty_state, "field 'llEmptyState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    // Unbinding twice is an error: target is cleared on the first call, so a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.llEmptyState = null;
  }
}
