/*
 * Screen that lists second-level invitees under one parent invitee. The parent is passed in the
 * launch intent as a serializable extra. onCreate inflates the layout, injects the presenter,
 * adapter and layout manager, binds views, attaches the presenter and then calls setUp, which
 * wires the RecyclerView and asks the presenter to load. The presenter drives the skeleton loading
 * screen through showLoading and hideLoading, and hands over rows through showSubcategories.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.prefs.model.Bounds;
import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.ui.base.BaseActivity;

import java.util.ArrayList;

public class SubcategoriesLevel2Activity extends BaseActivity implements SubcategoriesLevel2View {

    @BindView(R.id.root)
    View rootView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static String EXTRA_PARENT = "parent";

    SubcategoriesLevel2Presenter<SubcategoriesLevel2View> presenter;
    SubcategoriesLevel2Adapter adapter;
    LinearLayoutManager layoutManager;

    private InviteesResponse.Invitee parentSubcategory;
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory_level2);
        // Injection has to run before setUp, because setUp uses presenter, adapter and
        // layoutManager. The presenter is attached before setUp because loading calls back into
        // this view immediately.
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
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or parent extra calls finish(). That only schedules the close, so the
        // lines after this block still run in either case.
        if (bundle != null) {
            parentSubcategory = (InviteesResponse.Invitee) bundle.getSerializable(EXTRA_PARENT);
            if (parentSubcategory != null) {
                tvTitle.setText(parentSubcategory.getName());
            } else {
                finish();
            }
        } else finish();
        // The layout manager and adapter come from injection, not from this method.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        presenter.loadSubcategories();
    }

    @Override
    public void showSubcategories(ArrayList<Bounds> subcategories) {
        // Clearing first makes repeated deliveries replace the list instead of appending to it.
        // clearSubcategories sends no change notification, but the addSubcategory that follows
        // calls notifyDataSetChanged.
        adapter.clearSubcategories();
        // placeholder for the header row
        adapter.addSubcategory(null);
        adapter.addSubcategories(subcategories);
    }

    @Override
    public void showLoading() {
        // The skeleton layout is drawn over rootView until hideLoading runs. Each call creates a
        // new skeleton screen and keeps only the latest one in skeletonScreen.
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(rootView)
                .load(R.layout.activity_subcategories_level2_skeleton)
                .color(R.color.colorIndigo_alpha5)
                .angle(5)
                .show();
    }

    @Override
    public void hideLoading() {
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }
}
