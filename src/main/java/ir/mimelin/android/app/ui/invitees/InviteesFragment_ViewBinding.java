/*
 * Binds the fragment's mRecyclerView to the view with id rv, and clears it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package ir.mimelin.android.app.ui.invitees;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import ir.mimelin.android.R;

public class InviteesFragment_ViewBinding implements Unbinder {
  private InviteesFragment target;

  public InviteesFragment_ViewBinding(InviteesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if rv is missing or is not a RecyclerView, and names the field
    // in its message.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
