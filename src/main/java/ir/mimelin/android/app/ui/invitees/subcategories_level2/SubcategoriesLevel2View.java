/*
 * View contract for the second-level screen: receives the list of Bounds rows to display.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import ir.mimelin.android.app.data.prefs.model.Bounds;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface SubcategoriesLevel2View extends MvpView{

    void showSubcategories(ArrayList<Bounds> items);

}
