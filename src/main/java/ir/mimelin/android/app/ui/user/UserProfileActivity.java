/*
 * Screen that lists the user's ids and lets the user add, copy, share or delete one. onCreate
 * injects the presenter, adapter and layout manager, binds the views and attaches the presenter.
 * setUp then wires the list and asks the presenter to load ids, which come back through
 * showUserIds. Tapping an id row opens an action sheet whose buttons call back into the presenter.
 * Delete opens a second confirmation sheet, and on success the presenter calls onUserIdDeleted to
 * drop the row. Adding goes through AddUserIdActivity; the presenter stores its result and the
 * adapter inserts it.
 */
package ir.mimelin.android.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity;

import java.util.ArrayList;

public class UserProfileActivity extends BaseActivity implements UserProfileView {
    /**
     * Request code that onActivityResult checks to recognise the add-id result.
     */
    private static int REQUEST_ADD_USER_ID = 100;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Holds whichever sheet is showing. Both sheet methods overwrite it, and each button dismisses
     * and clears it before acting.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * The injector sets this during onCreate; it is null before then.
     */
    UserProfilePresenter<UserProfileView> presenter;

    UserIdAdapter adapter;

    LinearLayoutManager layoutManager;


    public static Intent newIntent(Context context) {
        return new Intent(context, UserProfileActivity.class);
    }

    /**
     * The order matters: content view before binding, injection before presenter and adapter use,
     * attach before setUp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        setContentView(R.layout.activity_user_profile);
        // Must run before setUp, which uses the injected adapter, layout manager and
        // presenter.
        getActivityComponent().inject(this);
        // Bound views are read in setUp, so binding must come first.
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.ic_menu)
    void backClick() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled result, is ignored.
        if (requestCode == REQUEST_ADD_USER_ID &&
                resultCode == RESULT_OK) {

            if (data != null && data.getExtras() != null) {
                // The presenter saves the id first, then the adapter inserts it at the top of the
                // list.
                String result = data.getStringExtra(AddUserIdActivity.EXTRA_USERNAME);
                presenter.addUserId(result);
                adapter.addUserId(result);
                // addUserId already called notifyItemInserted; this call also redraws every row.
                adapter.notifyDataSetChanged();
            } else {
                // Reached when the add screen returned OK without extras.
                showMessage(R.string.there_was_a_problem_with_the_operation);
            }

        }
    }


    @Override
    protected void setUp() {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the last row is the "add" row, not an id
                if (position != adapter.getItemCount() - 1)
                    presenter.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The activity is the adapter's listener, so add-row clicks reach onAddClick and
        // onExplainClick.
        adapter.setListener(this);
        // Runs after the adapter is attached, so the rows that showUserIds posts are displayed
        // right away.
        presenter.loadUserIds();
    }

    @Override
    public void showActionSheet(int position) {
        // The click handlers capture position and read the id from the adapter when clicked, not
        // when the sheet opens.
        bottomSheetDialog = new BottomSheetDialog(this);
        View viewSheet = LayoutInflater.from(this).inflate(R.layout.bottomsheet_action_user_id, null);


        viewSheet.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.copyUserId(adapter.getUserId(position));
            }
        });
        viewSheet.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.shareUserId(adapter.getUserId(position));
            }
        });
        viewSheet.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                showDeleteSheet(position, adapter.getUserId(position));
            }
        });
        bottomSheetDialog.setContentView(viewSheet);

        // The sheet's parent exists only after setContentView, so the behavior is looked up here
        // and set to fully expanded.
        bottomSheetBehavior = BottomSheetBehavior.from((View) viewSheet.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }

    /**
     * Confirmation sheet that shows the id. Only the delete button acts; closing the sheet any
     * other way leaves the list unchanged.
     */
    public void showDeleteSheet(final int position, final String id) {
        bottomSheetDialog = new BottomSheetDialog(this);
        View viewSheet = LayoutInflater.from(this).inflate(R.layout.bottomsheet_delete_id, null);

        Button btnDelete = viewSheet.findViewById(R.id.btn_delete);
        TextView tvId = viewSheet.findViewById(R.id.tv_id);
        tvId.setText(id);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // The id sent for deletion is re-read from the adapter by position when clicked;
                // the id parameter is used only for display.
                presenter.deleteUserId(adapter.getUserId(position), position);
            }
        });

        bottomSheetDialog.setContentView(viewSheet);

        bottomSheetBehavior = BottomSheetBehavior.from((View) viewSheet.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }


    @Override
    public void openAddUserId() {
        // The result arrives in onActivityResult under REQUEST_ADD_USER_ID.
        startActivityForResult(AddUserIdActivity.newIntent(this), REQUEST_ADD_USER_ID);
    }

    @Override
    public void showUserIds(ArrayList<String> ids) {
        // Clearing first keeps a single trailing placeholder when ids are reloaded.
        adapter.clearUserIds();
        adapter.addUserIds(ids);
    }

    @Override
    public void onAddClick() {
        presenter.onAddRequested();
    }

    @Override
    public void onExplainClick() {
        presenter.onExplainRequested();
    }

    @Override
    public void onUserIdDeleted(int position) {
        // Called only after the server accepted the deletion and the stored user info was updated.
        adapter.removeUserId(position);
        showMessage(getString(R.string.successfully_deleted));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
