/*
 * Presenter contract the drawer view calls to request its user data.
 */
package ir.mimelin.android.app.ui.main.drawer;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface DrawerPresenter<V extends DrawerView> extends MvpPresenter<V> {

    void loadUserData();
}
