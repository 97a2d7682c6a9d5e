/*
 * Shows a university's charities as pager tabs, each one a CharityUniversityPayFragment, along
 * with a header title and an empty-state panel. onCreate injects the presenter, binds the views,
 * attaches itself to the presenter and then calls setUp. setUp reads the launching intent: a
 * quick-access intent opens one payment tab directly, while an intent with extra_id asks the
 * presenter to load that university's charities. The presenter answers through showCategories,
 * showEmptyState and hideEmptyState, and onDestroy detaches it.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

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
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayFragment;
import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.widget.TabPagerController;

import java.util.List;

import javax.inject.Inject;

public class CharityUniversityActivity extends BaseActivity implements CharityUniversityView {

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
     * Read from extra_id in setUp and reused by retryClick to fetch the same list again.
     */
    private int universityId;
    private String universityTitle;

    /**
     * Created at the start of setUp, before any addTab call, so both openPayment and
     * showCategories depend on setUp having run first.
     */
    private TabPagerController pagerHelper;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CharityUniversityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity);
        // Injection must run before onAttach below, since the presenter field is null until
        // then.
        getActivityComponent().inject(this);
        // Binding must precede setUp, which writes to tvTitle and reads the pager views.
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
        // Goes straight to fetchCharities, which shows loading and refetches with the id saved in
        // setUp.
        presenter.fetchCharities(universityId);
    }

    @Override
    protected void setUp() {
        pagerHelper = new TabPagerController(this, R.id.viewPager, R.id.tabLayout);
        // load content
        if (getIntent().getExtras() != null) {
            // The action check comes first, so a quick-access intent that also carries extra_id
            // never triggers loading.
            if (getIntent().getAction() != null && getIntent().getAction().equals("action_quick_access")) {
                final QuickAccess quickAccess = (QuickAccess) getIntent().getExtras().getSerializable("param_access");
                if (quickAccess != null && quickAccess.getCharity() != null) {
                    tvTitle.setText(quickAccess.getCharity().getCity());
                    // Only called when quickAccess and its charity are present, since openPayment
                    // dereferences getCharity().
                    openPayment(quickAccess);
                }
            } else if (getIntent().hasExtra("extra_id")) {
                universityId = getIntent().getExtras().getInt("extra_id");
                universityTitle = getIntent().getExtras().getString("extra_title");
                tvTitle.setText(universityTitle);
                presenter.loadCharities(universityId);
            }
        }
    }

    private void openPayment(QuickAccess quickAccess) {
        // Adds exactly one tab, passing the QuickAccess under the key extras_access and titling it
        // with the charity's city, the same text as the header.
        pagerHelper.addTab(
                CharityUniversityPayFragment.newInstance(quickAccess, "extras_access"),
                quickAccess.getCharity().getCity()
        );
    }

    @Override
    public void showCategories(List<CharityItem> news) {
        // set tab mode
        if (news.size() < 4)
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // prepare tabs and show them
        for (CharityItem charity : news)
            pagerHelper.addTab(
                    CharityUniversityPayFragment.newInstance(charity, "extras_charity"),
                    charity.getName()
            );
        // set current page to last
        viewPager.setCurrentItem(news.size() - 1);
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
        // Detaches before super.onDestroy so the presenter stops addressing this view; pending
        // callbacks then see isViewAttached false and return.
        presenter.onDetach();
        super.onDestroy();
    }

}
