/*
 * Screen contract that adds goBack, which the presenter calls to leave the screen.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import ir.mimelin.android.app.ui.base.MvpView;

public interface ChangePasswordView extends MvpView {
    void goBack();
}
