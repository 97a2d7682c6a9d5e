/*
 * Shows the user's refer ids in a RecyclerView and opens SubcategoriesActivity for a tapped row.
 * onViewCreated injects the presenter, adapter and layout manager, binds views with ButterKnife
 * and attaches the presenter. setupViews then wires the list and calls loadInvitees. Results
 * arrive through showInvitees, which replaces the adapter's rows. The presenter is detached in
 * onDestroyView, before the base class tears the view down.
 */
package ir.mimelin.android.app.ui.invitees;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesActivity;

import java.util.ArrayList;

/**
 * The user's refer ids with their direct and total invitee counts; a row opens the invitees of
 * that id.
 */
public class InviteesFragment extends BaseFragment implements InviteesView {

    /**
     * Set by injection rather than by a constructor, so it is null until component.inject runs.
     */
    InviteesPresenter<InviteesView> presenter;

    InviteesAdapter adapter;

    LinearLayoutManager layoutManager;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    public static InviteesFragment newInstance() {
        InviteesFragment fragment = new InviteesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must precede setupViews, because setupViews uses the injected layout manager,
        // adapter and presenter.
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitees;
    }

    @Override
    protected void setupViews(View view) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes straight into the adapter, since this list has no
                // header row. The chosen ReferralInfo is passed to SubcategoriesActivity as its
                // parent.
                startActivity(SubcategoriesActivity.newIntent(getBaseActivity(), adapter.getInvitee(position)));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Loading starts only after the adapter is attached to the RecyclerView.
        presenter.loadInvitees();
    }

    @Override
    public void showInvitees(ArrayList<ReferralResponse.ReferralInfo> invitees) {
        adapter.setInvitees(invitees);
    }

    @Override
    public void onDestroyView() {
        // Detaching first makes late network callbacks find no view and return early.
        presenter.onDetach();
        super.onDestroyView();
    }
}
