/*
 * Transactions screen built around a three-tab pager: each tab is a TransactionFragment created
 * for one filter value from TYPES, titled from the string at the same index of TITLES. The tab
 * layout mirrors the pager, and the back icon delegates to the system back action. The presenter
 * is injected and attached in onCreate and detached in onDestroy.
 */
package ir.mimelin.android.app.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.transaction.payments.TransactionFragment;

/**
 * The transactions screen: one TransactionFragment tab per filter its presenter knows, in the
 * order 1 (top-ups and internet), 2 (credit, bills, charity and transfers), 3 (all).
 */
public class TransactionsActivity extends BaseActivity implements TransactionsMvpView {

    /**
     * TYPES and TITLES are parallel arrays, so a new tab needs an entry in both at the same index;
     * a shorter TITLES makes getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] TYPES = {1, 2, 3};
    private static final int[] TITLES = {R.string.transactions_mobile, R.string.transactions_services,
            R.string.transactions_all};

    @Inject
    TransactionsMvpPresenter<TransactionsMvpView> presenter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TransactionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, or the pager and tab lookups fail.
        setContentView(R.layout.activity_transactions);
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
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for this position yet.
                return TransactionFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // A limit of 2 keeps all three tabs alive, so no tab's view is destroyed while switching
        // between them.
        viewPager.setOffscreenPageLimit(TYPES.length - 1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
