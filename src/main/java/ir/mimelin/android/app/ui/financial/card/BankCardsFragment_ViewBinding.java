/*
 * Binds the fragment's list, add button and empty-state panel by id when constructed;
 * Utils.findRequiredViewAsType fails if a view is absent or of another type. unbind nulls those
 * fields and the stored target, so calling it twice throws IllegalStateException.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class BankCardsFragment_ViewBinding implements Unbinder {
  private BankCardsFragment target;

  public BankCardsFragment_ViewBinding(BankCardsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.ll_empty_state, "field 'llEmptyState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fab = null;
    target.llEmptyState = null;
  }
}
