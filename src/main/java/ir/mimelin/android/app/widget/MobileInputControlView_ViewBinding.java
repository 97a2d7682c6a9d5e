/*
 * Binds MobileInputControlView's package-private view fields to the children of the given view,
 * and wires the contact, show-list and add-number icons to contactClick, showListClick and
 * addNumberClick. ButterKnife.bind(this) finds this class through the name of the target class.
 * unbind nulls each field and removes the three click listeners; it may run only once.
 */
package ir.mimelin.android.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class MobileInputControlView_ViewBinding implements Unbinder {
  private MobileInputControlView target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View contactView;
  private View showListView;
  private View addNumberView;

  public MobileInputControlView_ViewBinding(MobileInputControlView target, View view) {
    this.target = target;

    // Fails if the id is absent from the layout or has the wrong type; the quoted text names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", AutoCompleteTextView.class);

    View view1;
    view1 = Utils.findRequiredView(view, R.id.iv_contact, "field 'ivContact' and method 'contactClick'");
    target.ivContact = Utils.castView(view1, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    contactView = view1;
    // The debouncing listener ignores a rapid repeat click before it calls the target method.
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.contactClick();
      }
    });

    view1 = Utils.findRequiredView(view, R.id.iv_show_list, "field 'ivShowList' and method 'showListClick'");
    target.ivShowList = Utils.castView(view1, R.id.iv_show_list, "field 'ivShowList'", ImageView.class);
    showListView = view1;
    showListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showListClick();
      }
    });

    view1 = Utils.findRequiredView(view, R.id.iv_add_number, "field 'ivAddNumber' and method 'addNumberClick'");
    target.ivAddNumber = Utils.castView(view1, R.id.iv_add_number, "field 'ivAddNumber'", ImageView.class);
    addNumberView = view1;
    addNumberView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addNumberClick();
      }
    });
    target.llStarAddRoot = Utils.findRequiredViewAsType(view, R.id.ll_star_add_root, "field 'llStarAddRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MobileInputControlView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.ivContact = null;
    target.ivShowList = null;
    target.ivAddNumber = null;
    target.llStarAddRoot = null;

    // Clearing the listeners drops the anonymous classes that still hold the target view.
    contactView.setOnClickListener(null);
    contactView = null;
    showListView.setOnClickListener(null);
    showListView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
  }
}
