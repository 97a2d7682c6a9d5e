/*
 * Looks up four required views in the source view, assigns them to the activity's package-private
 * fields and wires the menu icon to menuClick. findRequiredViewAsType throws if an id is missing
 * or has another type. unbind reverses all of this and may run only once.
 */
package ir.mimelin.android.app.ui.main;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View menuClickView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_menu, "method 'menuClick'");
    menuClickView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a burst of taps reaches
    // menuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    // Removing the listener means the icon no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawer = null;
    target.tvTitle = null;
    target.llContainer = null;

    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
