/*
 * Lists what the quick-access presenter asks of the screen: showing and changing rows by position,
 * opening the charge or credit screen for an entry, and refreshing the widget.
 */
package ir.mimelin.android.app.ui.setting.access;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.List;

public interface QuickAccessView extends MvpView {
    void showItems(List<QuickAccess> items);

    List<QuickAccess> getItems();

    void showItemMenu(int position, boolean isPinned);

    void removeItemAt(int position);

    void openAddCredit(QuickAccess item);

    void openMobileCharge(QuickAccess item);

    void updateItem(QuickAccess item, int position);

    void refresh();

}
