/*
 * Presenter contract for the second-level invitee screen, with a single load action.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface SubcategoriesLevel2Presenter<V extends SubcategoriesLevel2View> extends MvpPresenter<V> {

    void loadSubcategories();
}
