/*
 * Fragment that shows the message list with pull-to-refresh and an empty-state view. When an
 * activity component is available, it injects its presenter, adapter and layout manager, binds its
 * views and attaches the presenter. It then wires up the list and asks the presenter to load, and
 * the presenter calls back into the MessagesView methods here. Tapping a row opens that message in
 * another activity and marks it read locally.
 */
package ir.mimelin.android.app.ui.messages;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.messages.show.ShowMessageActivity;

import java.util.ArrayList;

public class MessagesFragment extends BaseFragment implements MessagesView {

    /**
     * Set by the members injector rather than a constructor, so it is null until onViewCreated has
     * injected.
     */
    MessagesPresenter<MessagesView> presenter;

    MessagesAdapter adapter;

    LinearLayoutManager layoutManager;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_empty_state)
    LinearLayout llEmptyState;


    public static MessagesFragment newInstance() {
        MessagesFragment fragment = new MessagesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection, binding and attach must happen in this order: views have to be bound before
        // the attached presenter can update them.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }

        // setupViews uses the injected layout manager and adapter and the bound views, so it
        // depends on the block above having run.
        setupViews(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    protected void setupViews(View view) {

        swipeRefreshLayout.setColorSchemeResources(R.color.colorRed, R.color.colorIndigo, R.color.colorGreen);

        // A swipe asks the presenter to fetch again; the presenter hides the spinner when the
        // result arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });

        // vertical orientation
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The touch listener turns taps into positions and passes them to the presenter, which
        // calls openMessage with the same position. Long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                presenter.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Loading starts last, once the list and the refresh listener are ready to receive
        // results.
        presenter.loadMessages();
    }

    @Override
    public void prepareExitTransition() {
        // Window transitions exist only from API 21 (Lollipop); older devices get no exit fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(300);
            getActivity().getWindow().setExitTransition(fade);
        }
    }

    @Override
    public void openMessage(int id) {
        adapter.notifyItemChanged(id);
        Intent intent = ShowMessageActivity.getStartIntent(getBaseActivity());
        Bundle b = new Bundle();
        // is_read records the read state from before this tap, because the flag is set to true
        // only after the extras are filled in.
        b.putSerializable("message", adapter.getMessage(id));
        b.putBoolean("is_read", adapter.getMessage(id).getRead());
        intent.putExtras(b);
        adapter.getMessage(id).setRead(true);
        // The scene transition animation is used only on API 21 and above; older devices get a
        // plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showMessages(ArrayList<MessagesResponse.Message> messages) {
        // Replaces the rows rather than appending: clear first, then add, and the add's
        // notifyDataSetChanged redraws the list.
        adapter.clearMessages();
        adapter.addMessages(messages);
    }

    @Override
    public void hideEmptyState() {
        llEmptyState.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshing() {
        // Posting to the layout's queue makes setRefreshing(true) run after the layout is ready. A
        // direct call made right after setup may not show the spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views are torn down, so replies that arrive later find
        // no attached view and are ignored.
        presenter.onDetach();

        super.onDestroyView();
    }
}
