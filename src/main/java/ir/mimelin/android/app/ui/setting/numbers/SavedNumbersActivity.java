/*
 * Lists the user's saved phone numbers and lets the user add, edit, copy or delete one. setUp
 * wires the injected adapter and layout manager into the RecyclerView, then asks the presenter to
 * load, and the presenter answers with showNumbers. Tapping a number row goes to the presenter,
 * which calls back showActionMenu. That bottom sheet copies directly, edits through
 * AddNumberActivity, or deletes through the presenter, which then calls removeNumber. Results from
 * AddNumberActivity return in onActivityResult and are applied to the adapter in place without a
 * reload.
 */
package ir.mimelin.android.app.ui.setting.numbers;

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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;

import java.util.ArrayList;

public class SavedNumbersActivity extends BaseActivity implements SavedNumbersView {

    /**
     * presenter, adapter and layoutManager are package-private so the injector can set them before
     * setUp uses them.
     */
    SavedNumbersPresenter<SavedNumbersView> presenter;
    SavedNumbersAdapter adapter;
    LinearLayoutManager layoutManager;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_state)
    LinearLayout llEmptyState;

    public static Intent newIntent(Context context) {
        return new Intent(context, SavedNumbersActivity.class);
    }

    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        setContentView(R.layout.activity_saved_numbers);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attach comes before setUp because setUp ends with presenter.loadNumbers, whose reply
        // goes straight to this view.
        presenter.onAttach(this);
        setUp();
    }

    @OnClick(R.id.btn_add) void addClick(){
        openAddNumber();
    }

    @OnClick(R.id.ic_menu) void backClick(){
        onBackPressed();
    }

    @Override
    protected void setUp() {
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // The activity receives the adapter's add-row button clicks through openAddNumber, via
        // OnAddClickListener.
        adapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Row taps are detected by a touch listener on the RecyclerView rather than by the rows
        // themselves; long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new ItemClickListener() {
            // Skipping the last position keeps the null entry behind the add row from ever
            // reaching the action menu.
            @Override
            public void onItemClick(View view, int position) {
                // the last row is the "add number" row
                if (position != adapter.getItemCount() - 1)
                    presenter.onNumberClicked(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        presenter.loadNumbers();
    }

    @Override
    public void showActionMenu(int position) {

        // A new dialog is built for each tap; each of the three actions dismisses it and clears
        // the field before acting.
        bottomSheetDialog = new BottomSheetDialog(this);
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_action_copy_edit_delete, null);
        sheetView.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // position is the row tapped when the sheet opened, captured by each listener.
                copyToClipboard(adapter.getNumber(position).toDisplayString());
            }
        });
        sheetView.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                editNumber(position);
            }
        });
        sheetView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.deleteNumber(adapter.getNumber(position),position);
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        // The sheet's parent view is the container the behavior controls; forcing STATE_EXPANDED
        // shows the whole sheet at once instead of a partial peek.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    /**
     * Sends the number and its row index. Request code 107 marks the result as an edit, and
     * onActivityResult reads the same "object" and "position" keys back.
     */
    public void editNumber(int position) {
        Intent mIntent = AddNumberActivity.createIntent(this);
        mIntent.putExtra("object", adapter.getNumber(position));
        mIntent.putExtra("position", position);
        startActivityForResult(mIntent, 107);
    }

    @Override
    public void showNumbers(ArrayList<UserNumber> numbers) {
        // An empty list shows the empty-state layout and leaves the adapter as it was, so no add
        // row appears.
        if (numbers.size() > 0) {
            hideEmptyState();
            // Clearing first keeps a reload from duplicating rows, since addNumbers appends and
            // adds its own trailing add row.
            adapter.clear();
            adapter.addNumbers(numbers);
        }else {
            showEmptyState();
        }
    }

    @Override
    public void openAddNumber() {
        // Request code 106 marks the result as a new number.
        startActivityForResult(AddNumberActivity.createIntent(this), 106);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; an OK result without extras reports the generic operation
        // error.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                if (requestCode == 106) {
                    String name = data.getStringExtra("name");
                    String number = data.getStringExtra("number");
                    hideEmptyState();
                    // New numbers go to the top of the list through addNumber, which also creates
                    // the add row if the list was empty.
                    adapter.addNumber(new UserNumber(name, number));
                } else if (requestCode == 107) {
                    UserNumber item = (UserNumber) data.getSerializableExtra("object");
                    // -1 is the fallback when no position came back; it skips the update, as a
                    // null object does.
                    int position = data.getIntExtra("position", -1);
                    if (position != -1 && item != null) {
                        adapter.replaceNumber(item,position);
                    }
                }
            } else {
                onError(R.string.there_was_a_problem_with_the_operation);
            }
        }
    }

    @Override
    public void removeNumber(int position) {
        // Example: with rows [A, add], deleting A leaves only the add row, which the adapter
        // clears, so the count is 0 and the empty state shows.
        adapter.removeAt(position);
        if (adapter.getItemCount() == 0) {
            showEmptyState();
        }else{
            hideEmptyState();
        }
    }

    public void hideEmptyState() {
        llEmptyState.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
    }
}
