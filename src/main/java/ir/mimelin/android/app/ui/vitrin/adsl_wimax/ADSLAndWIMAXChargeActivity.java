/*
 * Shows three charge fragments in a tabbed pager and keeps an injected presenter attached while
 * the activity lives. onCreate sets the layout, injects the presenter, binds the back button,
 * attaches the presenter and then builds the tabs. onDestroy detaches the presenter.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionFragment;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.BuyADSLVolumeFragment;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargeFragment;
import ir.mimelin.android.app.widget.TabPagerController;

public class ADSLAndWIMAXChargeActivity extends BaseActivity implements ADSLAndWIMAXChargeView {

    ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView> presenter;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_adsl_and_wimax);
        // Injection must come before onAttach so the presenter field is not null.
        getActivityComponent().inject(this);
        // Binding has to come after setContentView, because the binder finds the back button among
        // the inflated views. The unbinder it returns is handed to the base class.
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
        TabPagerController tabs = new TabPagerController(this, R.id.viewPager, R.id.tabLayout);
        tabs.addTab(WiMAXChargeFragment.class, getString(R.string.wimax_charge));
        tabs.addTab(ADSLExtensionFragment.class, getString(R.string.adsl_extension));
        tabs.addTab(BuyADSLVolumeFragment.class, getString(R.string.buy_adsl_volume));
        // The tab to open comes from the int extra "position", and 2 is used when that extra is
        // absent. Tabs are added as WiMAX, extension, volume, so if positions count from zero, 2
        // selects the volume tab.
        tabs.setCurrentTab(getIntent().getIntExtra("position", 2));

    }

    @Override
    protected void onDestroy() {
        // The detach mirrors the onAttach in onCreate and runs before the base class teardown.
        presenter.onDetach();
        super.onDestroy();
    }
}
