/*
 * Alms screen that reads its category and title from the intent in setUp, asks the shared charity
 * presenter to load that category, and builds its pager when the presenter calls showCategories.
 * The retry button reruns the fetch through fetchCharities with the same category. The empty-state
 * panel is shown or hidden on the presenter's request. Tabs are added through a TabPagerController
 * built over this activity's pager and tab layout.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.CharitySadaghehPayFragment;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityView;
import ir.mimelin.android.app.widget.TabPagerController;

import java.util.List;

import javax.inject.Inject;

/**
 * Alms (sadagheh) screen, opened with "extra_id" (the charity category) and "extra_title". Like
 * CharityUniversityActivity it loads the category's charities; it shows the daily and Imam Zaman
 * tabs, then one payment tab per charity.
 */
public class CharitySadaghehActivity extends BaseActivity implements CharityUniversityView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @Inject
    CharityUniversityPresenterImpl<CharityUniversityView> presenter;
    @BindView(R.id.ll_emty_state)
    LinearLayout llEmptyState;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read in setUp, with a default of 1 when the intent lacks extra_id, and reused by retry.
     */
    private int categoryId;
    private TabPagerController pagerHelper;

    /**
     * Callers must add extra_id and extra_title themselves; this intent carries neither.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CharitySadaghehActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_retry)
    void retryClick() {
        presenter.fetchCharities(categoryId);
    }

    @Override
    protected void setUp() {
        // setUp runs after ButterKnife binding in onCreate, so tvTitle is already bound when it is
        // set here.
        pagerHelper = new TabPagerController(this, R.id.viewPager, R.id.tabLayout);
        categoryId = getIntent().getIntExtra("extra_id", 1);
        tvTitle.setText(getIntent().getStringExtra("extra_title"));
        presenter.loadCharities(categoryId);
    }

    @Override
    public void showCategories(List<CharityItem> charities) {
        // The tab count is the charities plus two fixed tabs. With 1 charity that is 3 tabs and
        // fixed mode; with 2 it is 4 tabs, the strip scrolls, and the last index is
        // charities.size() + 1 = 3.
        tabLayout.setTabMode(charities.size() + 2 < 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // The first charity backs both fixed tabs, so the list must hold at least one entry. The
        // key extras_charity matches the one CharityDailyFragment reads in onCreate.
        pagerHelper.addTab(CharityDailyFragment.newInstance(charities.get(0), "extras_charity"), getString(R.string.sadagheh_daily));
        pagerHelper.addTab(ImamZamanFragment.newInstance(charities.get(0), "extras_charity"), getString(R.string.sadagheh_imam_zaman));
        for (CharityItem charity : charities)
            pagerHelper.addTab(CharitySadaghehPayFragment.newInstance(charity, "extras_charity"), charity.getName());
        // as on the sibling screen, the last tab opens first
        viewPager.setCurrentItem(charities.size() + 1);
    }

    @Override
    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        llEmptyState.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
