/*
 * Presenter contract for the invitee subcategory screen: invite clicks, paged loading by parent
 * id, scroll-to-end and reload.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface SubcategoriesPresenter<V extends SubcategoriesView> extends MvpPresenter<V> {

    void onInviteClick();

    void loadSubcategories(String parentId, int page);

    void onScrolledToEnd();

    void onReloadClick();

}
