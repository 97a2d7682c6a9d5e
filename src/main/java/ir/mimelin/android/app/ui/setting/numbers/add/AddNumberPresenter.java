/*
 * Contract the add-number screen calls on save, passing the raw texts from its name and number
 * fields.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpPresenter;

/**
 * Actions of the add-number screen.
 */
public interface AddNumberPresenter<V extends AddNumberView> extends MvpPresenter<V> {

    /**
     * number arrives as typed; the activity converts only its own copy before validating.
     */
    void saveNumber(String name, String number);

    /**
     * oldNumber is replaced by the new values; position is its row in the saved-numbers list.
     */
    void editNumber(UserNumber oldNumber, int position, String name, String number);
}
