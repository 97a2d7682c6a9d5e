/*
 * Shows the stored quick-access shortcuts in a vertical list and lets the user act on one through
 * a bottom sheet. A tap on a row asks the presenter for its menu, and the presenter calls back
 * showItemMenu with whether that row is pinned. Each sheet action dismisses the sheet and hands
 * the adapter's item at that position to the presenter to delete, pin, unpin or run. Running an
 * item starts the charge or credit screen with the item attached, and refresh asks the home widget
 * to redraw. The adapter holds the list, and the presenter reads it back through getItems.
 */
package ir.mimelin.android.app.ui.setting.access;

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
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.app.ui.widget.WidgetQuickAccessProvider;

import java.util.List;

import javax.inject.Inject;

public class QuickAccessActivity extends BaseActivity implements QuickAccessView {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_state)
    LinearLayout llEmptyState;
    @Inject
    QuickAccessActivityAdapter adapter;
    @Inject
    QuickAccessPresenter<QuickAccessView> presenter;
    @Inject
    LinearLayoutManager layoutManager;
    /**
     * Set each time showItemMenu runs and cleared by whichever action closes the sheet.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;

    public static Intent createIntent(Context context) {
        return new Intent(context, QuickAccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        setContentView(R.layout.activity_quick_access);
        // Injection must come before binding and onAttach, because the presenter, adapter and
        // layout manager are null until then.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        // setUp needs the bound RecyclerView and the attached presenter, so it runs last.
        setUp();
    }

    @OnClick(R.id.ic_menu)
    void backClick() {
        onBackPressed();
    }

    @Override
    protected void setUp() {
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only single taps are handled; long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.openItemMenu(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Loading starts after the adapter is attached, so showItems can fill it at once.
        presenter.loadItems();
    }

    @Override
    public void showItemMenu(int position, boolean isPinned) {
        // A new dialog is built on every call and replaces any earlier reference in the field.
        bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_action_quick_access, null);

        // Pinned rows offer unpin and hide pin; unpinned rows do the opposite.
        if (isPinned) {
            sheetView.findViewById(R.id.ll_pin).setVisibility(View.GONE);
            sheetView.findViewById(R.id.ll_unpin).setVisibility(View.VISIBLE);
        } else {
            sheetView.findViewById(R.id.ll_pin).setVisibility(View.VISIBLE);
            sheetView.findViewById(R.id.ll_unpin).setVisibility(View.GONE);
        }
        // The position is captured when the sheet opens, and the item is looked up in the adapter
        // by that position when the button is clicked, so the list must keep its order while the
        // sheet is open.
        sheetView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss before acting, and null the field so that a later action does not
                // dismiss a dialog that is already gone.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.deleteItem(adapter.getItem(position), position);
            }
        });

        sheetView.findViewById(R.id.ll_pin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.pinItem(adapter.getItem(position), position);
            }
        });

        sheetView.findViewById(R.id.ll_unpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.unpinItem(adapter.getItem(position), position);
            }
        });

        sheetView.findViewById(R.id.ll_execute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.handleItemClick(adapter.getItem(position));
            }
        });

        // The sheet's parent view exists only after setContentView, so the behaviour is read
        // afterwards and expanded so the whole sheet shows at once.
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    @Override
    public void openAddCredit(QuickAccess item) {
        Intent intent = AddCreditActivity.newIntent(this);
        // The action string and the item under param_access go to the credit screen;
        // openMobileCharge sends the same pair.
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", item);
        startActivity(intent);
    }

    @Override
    public void updateItem(QuickAccess item, int position) {
        adapter.updateItem(item, position);
        // Besides redrawing the row, every change to an item also updates the home widget.
        refresh();
    }

    /**
     * Picks the tab to open: 1 by default and for type 3; type 1 gives 2 for a phone charge and 0
     * for a charge code; any other type gives 2.
     */
    @Override
    public void openMobileCharge(QuickAccess item) {
        int position = 1;

        switch (item.getType()) {
            case 1:
                if (!item.getCharge().isPhoneCharge())
                    position = 0;
                else
                    position = 2;
                break;
            case 3:
                break;
            default:
                position = 2;
                break;
        }

        // The chosen tab index is sent under the position extra, next to the same action and item
        // extras used for the credit screen.
        Intent intent = MobileNetAndChargeActivity.newIntent(this);
        intent.putExtra("position", position);
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", item);
        startActivity(intent);
    }

    /**
     * The home widget lists the quick accesses, so it is redrawn after each change.
     */
    @Override
    public void refresh() {
        WidgetQuickAccessProvider.sendUpdate(this);
    }

    @Override
    public void showItems(List<QuickAccess> items) {
        // A non-empty list replaces every row. An empty one shows the empty state and leaves the
        // adapter's current rows as they are.
        if (items.size() > 0) {
            hideEmptyState();
            adapter.clearItems();
            adapter.addItems(items);
        } else {
            showEmptyState();
        }
    }

    @Override
    public List<QuickAccess> getItems() {
        // Returns the adapter's own list rather than a copy. The presenter reads this list and
        // changes its items in place.
        return adapter.getItems();
    }

    @Override
    public void removeItemAt(int position) {
        adapter.removeItem(position);
        // The empty state follows the count left after removal: removing the only row leaves 0 and
        // shows it, while removing one of three leaves 2 and hides it.
        if (adapter.getItemCount() == 0)
            showEmptyState();
        else
            hideEmptyState();
    }

    public void hideEmptyState() {
        llEmptyState.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
    }
}
