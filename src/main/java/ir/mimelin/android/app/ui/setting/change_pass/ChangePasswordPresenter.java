/*
 * Contract for the change-password screen: send a password change, or close the screen.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ChangePasswordPresenter<V extends ChangePasswordView> extends MvpPresenter<V> {
    void changePassword(String password, String newPassword);

    void close();
}
