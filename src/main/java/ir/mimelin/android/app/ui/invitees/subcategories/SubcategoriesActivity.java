/*
 * Shows the invitees of one refer id under a header built from that id's ReferralInfo, loading
 * pages by number. setUp reads the parent from the intent, fills the adapter header, wires clicks
 * and requests page 0. Each showSubcategoryList appends rows, advances page and decides whether
 * more remain. The adapter's LoadMoreListener callback, onLoadMore, goes to the presenter's
 * onScrolledToEnd, and showLoadMore requests the current page unless the end has been seen. The
 * local invitees list mirrors the adapter rows so click positions can be mapped back.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Activity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Level 1 of the invitees: a header with one refer id and its counts, then the invitees who joined
 * through it, page by page; a row opens that invitee's own invitees (level 2).
 */
public class SubcategoriesActivity extends BaseActivity implements SubcategoriesView, SubcategoriesAdapter.LoadMoreListener {

    /**
     * Key for the serialized ReferralInfo: newIntent writes it and setUp reads it.
     */
    public static String EXTRA_PARENT = "parent";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Inject
    SubcategoriesPresenter<SubcategoriesView> presenter;
    @Inject
    SubcategoriesAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;

    /**
     * Set in setUp from the intent. It supplies the refer id for every page request and the link
     * shared by showInviteDialog.
     */
    private ReferralResponse.ReferralInfo parent;
    // the rows received so far, in adapter order after the header
    private ArrayList<InviteesResponse.Invitee> invitees = new ArrayList<>();
    /**
     * Number of the next page to request. It starts at 0 and rises by one for each page received.
     */
    private int page;
    /**
     * True between showLoading and hideLoading, and exposed through isLoading.
     */
    private boolean loading;
    /**
     * Once true, no further page is requested and no loading row is added.
     */
    private boolean reachedEnd;

    public static Intent newIntent(Context context, ReferralResponse.ReferralInfo parent) {
        Intent intent = new Intent(context, SubcategoriesActivity.class);
        // The ReferralInfo is stored as a Serializable extra, which setUp reads back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_PARENT, parent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategories);
        // Injection precedes binding and onAttach because setUp needs the presenter and adapter.
        // onAttach must happen before the first load so that callbacks can reach this view.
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
        // EXTRA_PARENT must be present in the intent, because every line below uses parent;
        // newIntent always sets it.
        parent = (ReferralResponse.ReferralInfo) getIntent().getSerializableExtra(EXTRA_PARENT);
        tvTitle.setText(parent.getReferId());
        adapter.setTitle(parent.getReferId());
        adapter.setSubcategoryCount(parent.getDirectInviteesCount());
        adapter.setTotalSubcategoryCount(parent.getInviteesCount());
        adapter.setLoadMoreListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the header (0) and the loading row are not invitees
                if (position < 1 || position > invitees.size())
                    return;
                Intent intent = new Intent(SubcategoriesActivity.this, SubcategoriesLevel2Activity.class);
                // Position 1 is the first invitee. With 10 loaded rows, positions 1 to 10 map to
                // indices 0 to 9.
                intent.putExtra(SubcategoriesLevel2Activity.EXTRA_PARENT, invitees.get(position - 1));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // page is still 0 here, so this first request shows the full loading dialog.
        presenter.loadSubcategories(parent.getReferId(), page);
    }

    /**
     * A page size of 10 is assumed, as in the transactions list: an empty or shorter page is the
     * last one, and only after a full page does the loading row ask for the next.
     */
    @Override
    public void showSubcategoryList(InviteesResponse.InviteeList subcategories) {
        // For example, a first page of 10 rows leaves reachedEnd false, moves page to 1 and adds a
        // loading row. A later page of 7 rows, or of 0, sets reachedEnd, so page still advances
        // but no loading row follows.
        ArrayList<InviteesResponse.Invitee> more = subcategories.getInvitees();
        if (more.size() == 0 || more.size() % 10 != 0)
            reachedEnd = true;
        page++;
        // The local list is extended before the adapter, so click mapping stays in step with the
        // rows shown.
        invitees.addAll(more);
        adapter.addSubcategories(more);
        if (!reachedEnd)
            adapter.addLoadingItem();
    }

    @Override
    public void onLoadMore() {
        // The scroll signal goes through the presenter rather than loading directly.
        presenter.onScrolledToEnd();
    }

    @Override
    public void showLoadMore() {
        // Checking again here stops a scroll callback after the last page from asking for another
        // page.
        if (!reachedEnd)
            presenter.loadSubcategories(parent.getReferId(), page);
    }

    @Override
    public void showInviteDialog() {
        // Shares the parent's referral link through the base class shareText.
        shareText(parent.getReferralLink());
    }

    @Override
    public void showError() {
        // Shows the default API error text through the base onError.
        onError(R.string.api_default_error);
    }

    /**
     * The first page shows the loading dialog; later pages have the loading row.
     */
    @Override
    public void showLoading() {
        // The flag is set before the page check, so isLoading also reports true for later pages,
        // where the adapter's loading row is the only indicator.
        loading = true;
        if (page == 0)
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        loading = false;
        // super.hideLoading runs for every page, including pages where no dialog was shown.
        super.hideLoading();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onDestroy() {
        // Detaching before destruction means replies that arrive later find no view.
        presenter.onDetach();
        super.onDestroy();
    }
}
