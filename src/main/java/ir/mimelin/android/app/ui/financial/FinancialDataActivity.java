/*
 * Hosts three swipeable pages under a tab bar with custom text tabs: a ShebaListFragment, then
 * BankCardsFragment pages for Card.Owner.OTHER and Card.Owner.ME. onCreate sets the theme and
 * layout, injects and binds, attaches the presenter and calls setUp, which builds the pager and
 * tabs, picks the opening page and asks the presenter to load data. A launch whose action is
 * widget_click can switch to another page and scroll a card list to an item. The presenter is
 * detached in onDestroy.
 */
package ir.mimelin.android.app.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListFragment;

import java.util.ArrayList;
import java.util.List;

public class FinancialDataActivity extends BaseActivity implements FinancialDataView {

    @Inject
    FinancialDataPresenter<FinancialDataView> presenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private TabPagerAdapter pagerAdapter;

    public static Intent newIntent(Context context) {

        return new Intent(context, FinancialDataActivity.class);
    }

    /**
     * The theme is set before setContentView so the inflated layout uses it. Injection comes
     * before setUp, because setUp calls presenter.loadData().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_DeepPink);
        setContentView(R.layout.activity_financial_data);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void setUp() {

        setupViewPager(viewPager);
        // setupTabs must come after setupWithViewPager, which creates the tabs that getTabAt
        // returns.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        // Opens on page 2, the Card.Owner.ME cards; a limit of 2 keeps the other two of the three
        // pages alive off screen.
        viewPager.setCurrentItem(2);
        viewPager.setOffscreenPageLimit(2);
        presenter.loadData();

        // Opened from the widget: jump to the requested tab and item
        if ("widget_click".equals(getIntent().getAction())) {
            String id = getIntent().getStringExtra("extra_id");
            int position = getIntent().getIntExtra("extra_position", 2);
            viewPager.setCurrentItem(position);
            // Without extra_position the widget opens page 2. Pages 1 and 2 are both
            // BankCardsFragment, so the cast holds for any position above 0, and page 0 gets no
            // scroll.
            if (position > 0) {
                ((BankCardsFragment) pagerAdapter.getItem(position)).scrollToSheba(id);
            }
        }
    }

    /**
     * The order of addFragment calls fixes the page indices that setUp and the widget extras
     * depend on.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ShebaListFragment.newInstance(), getString(R.string.sheba_numbers));
        pagerAdapter.addFragment(BankCardsFragment.newInstance(Card.Owner.OTHER), getString(R.string.destination_cards));
        pagerAdapter.addFragment(BankCardsFragment.newInstance(Card.Owner.ME), getString(R.string.origin_cards));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(2);
    }


    private void setupTabs() {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_tab, null);
            // setCurrentItem has already run, so only the tab of page 2 starts selected.
            if (i == viewPager.getCurrentItem()) {
                view.setSelected(true);
            }
            view.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    /**
     * Fragments and titles sit in two parallel lists; addFragment adds to both so index i names
     * the same page in each.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
