/*
 * Screen contract for saved numbers; it extends OnAddClickListener so the activity that implements
 * it also receives the adapter's add-row clicks through openAddNumber.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface SavedNumbersView extends MvpView, SavedNumbersAdapter.OnAddClickListener {

    void showNumbers(ArrayList<UserNumber> numberArrayList);

    void showActionMenu(int position);

    void removeNumber(int position);

}
