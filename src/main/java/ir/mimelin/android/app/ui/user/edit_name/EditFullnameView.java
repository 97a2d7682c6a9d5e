/*
 * Callbacks that end the edit-name screen, either cancelling it or returning the new name.
 */
package ir.mimelin.android.app.ui.user.edit_name;

import ir.mimelin.android.app.ui.base.MvpView;

public interface EditFullnameView extends MvpView {

    void cancelResult();

    void returnFullname(String fullname);

}
