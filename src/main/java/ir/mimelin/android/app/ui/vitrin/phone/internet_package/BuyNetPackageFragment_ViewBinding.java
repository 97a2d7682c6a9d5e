/*
 * Connects a BuyNetPackageFragment to its inflated layout. The constructor looks up each view by
 * id in source, casts it to the field's type and assigns it, and wires the buy button and search
 * text to the fragment's onBuyClick and searchClick. The two clickable views are kept so unbind
 * can detach their listeners. unbind may be called once, and it leaves the fragment's view fields
 * null.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.MobileInputControlView;

public class BuyNetPackageFragment_ViewBinding implements Unbinder {
  private BuyNetPackageFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View buyView;

  private View searchView;

  public BuyNetPackageFragment_ViewBinding(final BuyNetPackageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuyClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    target.rbOperator = Utils.findRequiredViewAsType(source, R.id.rb_operator, "field 'rbOperator'", RadioGroup.class);
    target.spSimType = Utils.findRequiredViewAsType(source, R.id.sp_sim_type, "field 'spSimType'", Spinner.class);
    target.mRecyclerViewPeriods = Utils.findRequiredViewAsType(source, R.id.rv_package_period, "field 'mRecyclerViewPeriods'", RecyclerView.class);
    target.mRecyclerViewPackages = Utils.findRequiredViewAsType(source, R.id.rv_packages, "field 'mRecyclerViewPackages'", RecyclerView.class);
    target.tvAnyPackage = Utils.findRequiredViewAsType(source, R.id.tv_any_package, "field 'tvAnyPackage'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.mobile_control_view, "field 'phoneEditText'", MobileInputControlView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyNetPackageFragment target = this.target;
    // Clearing this.target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBuy = null;
    target.rbOperator = null;
    target.spSimType = null;
    target.mRecyclerViewPeriods = null;
    target.mRecyclerViewPackages = null;
    target.tvAnyPackage = null;
    target.phoneEditText = null;

    // Removing the listeners detaches the anonymous listeners, which hold the fragment, from views
    // that may outlive it.
    buyView.setOnClickListener(null);
    buyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
