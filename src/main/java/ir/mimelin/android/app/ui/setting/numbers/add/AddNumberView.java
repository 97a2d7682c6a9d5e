/*
 * Callbacks for the add-number screen: a new entry returns as name and number strings, and an edit
 * returns as the UserNumber with its list position.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpView;

/**
 * Results the add-number presenter hands back: a new number, or an edited one with its row.
 */
public interface AddNumberView extends MvpView {

    void returnNumber(String name, String number);

    void returnEditedNumber(UserNumber number, int position);
}
