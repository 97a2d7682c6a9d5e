/*
 * Binds a list row's title and subtitle views into a view holder's fields and clears them on
 * unbind. A view missing from the row layout makes construction throw, and calling unbind a second
 * time throws because the first call cleared the target.
 */
package ir.mimelin.android.app.ui.setting.access;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class QuickAccessActivityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuickAccessActivityAdapter.MyViewHolder target;

  public QuickAccessActivityAdapter$MyViewHolder_ViewBinding(QuickAccessActivityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickAccessActivityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
