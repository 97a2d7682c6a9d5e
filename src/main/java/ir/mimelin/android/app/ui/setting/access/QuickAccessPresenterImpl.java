/*
 * Handles the quick-access list. It loads the ordered entries from the data manager into the view,
 * opens a row's menu with that row's pinned flag, and deletes, pins, unpins or runs entries. Pin
 * and unpin change the entry held in the view's list, save it through insertQuickAccesses and
 * redraw that row. Delete removes the entry from storage and from the list, then updates the
 * widget.
 */
package ir.mimelin.android.app.ui.setting.access;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.BasePresenter;

public class QuickAccessPresenterImpl<V extends QuickAccessView> extends BasePresenter<V> implements QuickAccessPresenter<V> {

    private User repository;

    QuickAccessPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadItems() {
        repository = getDataManager().getUserInfo();
        getMvpView().showItems(getDataManager().getOrderedQuickAccesses());
    }

    @Override
    public void openItemMenu(int position) {
        getMvpView().showItemMenu(position, getMvpView().getItems().get(position).isEnabled());
    }

    @Override
    public void deleteItem(QuickAccess item, int position) {
        getDataManager().deleteQuickAccess(item);
        getMvpView().showMessage(R.string.deleted_successfully);
        getMvpView().removeItemAt(position);
        getMvpView().refresh();
    }

    @Override
    public void handleItemClick(QuickAccess item) {
        // Types 1 and 3 open the charge screen and type 4 opens the credit screen; any other type
        // does nothing.
        switch (item.getType()) {
            case 1:
            case 3:
                getMvpView().openMobileCharge(item);
                break;
            case 4:
                getMvpView().openAddCredit(item);
                break;
        }
    }

    @Override
    public void pinItem(QuickAccess item, int position) {
        // Counts the entries already pinned. With three pinned, a fourth pin only shows the error
        // and nothing is saved.
        int count = 0;
        for (QuickAccess quickAccess : getMvpView().getItems())
            if (quickAccess.isEnabled())
                count++;

        if (count == 3) {
            getMvpView().showError(Base.getContext().getString(R.string.max_vitrin_shortcut_reached, 3));
            return;
        }

        // The argument is replaced by the view's own entry at that position, so the change lands
        // on the object the adapter displays.
        item = getMvpView().getItems().get(position);

        item.setEnabled(true);

        getDataManager().insertQuickAccesses(item);
        getMvpView().updateItem(item, position);
    }

    @Override
    public void unpinItem(QuickAccess item, int position) {
        item = getMvpView().getItems().get(position);

        item.setEnabled(false);

        getDataManager().insertQuickAccesses(item);
        getMvpView().updateItem(item, position);
    }
}
