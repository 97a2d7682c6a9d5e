/*
 * Presenter contract for the id screen: loading, adding, deleting, copying and sharing ids, and
 * handling add, explain and row-click requests.
 */
package ir.mimelin.android.app.ui.user;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface UserProfilePresenter<V extends UserProfileView> extends MvpPresenter<V> {
    void onExplainRequested();

    void onItemClick(int position);

    void addUserId(String id);

    void deleteUserId(String id, int position);

    void loadUserIds();

    void copyUserId(String id);

    void onAddRequested();

    void shareUserId(String id);
}
