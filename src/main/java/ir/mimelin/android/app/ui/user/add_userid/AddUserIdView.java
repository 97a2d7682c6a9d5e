/*
 * Callbacks that end the add-ID screen, either cancelling it or returning the submitted ID.
 */
package ir.mimelin.android.app.ui.user.add_userid;

import ir.mimelin.android.app.ui.base.MvpView;

public interface AddUserIdView extends MvpView {

    void cancelResult();

    void returnUsername(String username);

}
