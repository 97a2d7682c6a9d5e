/*
 * Shows three tabs in a ViewPager: charge code, internet package and direct charge. It can prefill
 * one of them from a QuickAccess shortcut. onCreate applies an optional theme from the intent,
 * inflates the layout, injects and binds, then attaches the presenter before calling setUp;
 * onDestroy detaches it. setUp builds the tabs and opens the one named by the "position" extra.
 * For the quick-access action it also hands the QuickAccess to that tab's fragment and, if the
 * shortcut is pinned, trims the other tabs.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodeFragment;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargeFragment;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackageFragment;
import ir.mimelin.android.app.widget.TabPagerController;

import javax.inject.Inject;

public class MobileNetAndChargeActivity extends BaseActivity implements MobileNetAndChargeView {

    @Inject
    MobileNetAndChargePresenter<MobileNetAndChargeView> presenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static Intent newIntent(Context context) {
        return new Intent(context, MobileNetAndChargeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the inflated layout uses the chosen theme; the
        // Indigo fallback applies only if the "theme" value is not an int.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("theme")) {
            setTheme(getIntent().getIntExtra("theme", R.style.AppTheme_Indigo));
        }
        setContentView(R.layout.activity_mobile_net_and_charge);
        // Injection must precede presenter.onAttach below, which dereferences the injected
        // presenter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        onBackPressed();
    }

    @Override
    protected void setUp() {
        // The order of the addTab calls fixes the indices 0, 1 and 2 that the position checks
        // below rely on.
        final TabPagerController tabPagerController = new TabPagerController(this, R.id.viewPager, R.id.tabLayout);
        tabPagerController.addTab(ChargeCodeFragment.class, getString(R.string.purchase_charging_code));
        tabPagerController.addTab(BuyNetPackageFragment.class, getString(R.string.buy_internet_package));
        tabPagerController.addTab(DirectChargeFragment.class, getString(R.string.direct_charging));

        // Without a "position" extra, the direct charge tab (index 2) opens.
        tabPagerController.setCurrentTab(getIntent().getIntExtra("position", 2));

        if (getIntent().getAction() != null && getIntent().getAction().equals("action_quick_access")) {
            // tab positions: 0 charge code, 1 internet package, 2 direct charge
            int position = getIntent().getIntExtra("position", -1);
            QuickAccess param = (QuickAccess) getIntent().getExtras().getSerializable("param_access");
            if (param != null) {
                if (position != -1) {
                    // The fragment is cast to the concrete class registered at that index, so this
                    // cast only holds while the tab order above is unchanged.
                    Fragment fragment = tabPagerController.getFragment(position);
                    if (position == 2) {
                        ((DirectChargeFragment) fragment).setPendingRecord(param);
                    } else if (position == 1) {
                        ((BuyNetPackageFragment) fragment).setPendingOrder(param);
                    } else if (position == 0) {
                        ((ChargeCodeFragment) fragment).setChargeRecord(param);
                    }
                }
                // Trimming happens after the fragment got its data. Assuming removeTab shifts
                // later tabs down, position 2 removes index 0 twice ([code, net, direct] → [net,
                // direct] → [direct]). Position 1 removes 0 then 1 ([code, net, direct] → [net,
                // direct] → [net]). The remaining tab is then renamed to the shortcut label; a
                // pinned position 0 keeps all tabs.
                if (param.isPinned()) {
                    if (position == 2) {
                        tabPagerController.removeTab(0);
                        tabPagerController.removeTab(0);
                        tabPagerController.setTabTitle(0, param.getLabel());
                    } else if (position == 1) {
                        tabPagerController.removeTab(0);
                        tabPagerController.removeTab(1);
                        tabPagerController.setTabTitle(0, param.getLabel());
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so it stops referring to the view
        // while the activity is still intact.
        presenter.onDetach();
        super.onDestroy();
    }
}
