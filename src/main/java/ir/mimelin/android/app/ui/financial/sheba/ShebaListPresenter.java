/*
 * Actions the sheba list screen sends to its presenter, all triggered from ShebaListFragment; the
 * presenter answers through ShebaListView.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ShebaListPresenter<V extends ShebaListView> extends MvpPresenter<V> {
    void loadShebaList();

    void copySheba(String sheba);

    void updateName(String name);

    void addSheba();

    void editSheba(int position, UserIban userIban);

    void deleteSheba(int position, String sheba);

    void onItemClick(int position);

    void openSite();
}
