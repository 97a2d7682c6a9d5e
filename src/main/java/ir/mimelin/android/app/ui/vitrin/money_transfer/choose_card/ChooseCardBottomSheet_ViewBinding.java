/*
 * Looks up ChooseCardBottomSheet's RecyclerView and title TextView by id in the inflated view and
 * assigns them to its fields. unbind() clears those fields. findRequiredViewAsType throws if a
 * view is missing or has the wrong type.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer.choose_card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ChooseCardBottomSheet_ViewBinding implements Unbinder {
  private ChooseCardBottomSheet target;

  public ChooseCardBottomSheet_ViewBinding(ChooseCardBottomSheet target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCardBottomSheet target = this.target;
    // target is nulled on the first unbind(), so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
