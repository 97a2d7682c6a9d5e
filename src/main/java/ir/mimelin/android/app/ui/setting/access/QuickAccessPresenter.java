/*
 * Lists the actions the quick-access screen asks of its presenter. The item actions also take the
 * row position, so the view can update that row in place.
 */
package ir.mimelin.android.app.ui.setting.access;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface QuickAccessPresenter<V extends QuickAccessView> extends MvpPresenter<V> {

    void loadItems();

    void openItemMenu(int position);

    void deleteItem(QuickAccess item, int position);

    void pinItem(QuickAccess item, int position);

    void unpinItem(QuickAccess item, int position);

    void handleItemClick(QuickAccess item);
}
