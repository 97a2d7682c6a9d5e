/*
 * Contract for the saved-numbers screen: load the list, react to a tapped row, and delete a number
 * at its row position.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface SavedNumbersPresenter<V extends SavedNumbersView> extends MvpPresenter<V> {

    void onNumberClicked(int position);

    void deleteNumber(UserNumber number, int position);

    void loadNumbers();
}
