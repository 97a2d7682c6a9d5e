/*
 * The calls are meant in order: requestToken asks for the SMS code for a phone, then
 * changePassword sends that code with the new password. The screen passes the phone without
 * spaces.
 */
package ir.mimelin.android.app.ui.login.forgotten;

import ir.mimelin.android.app.ui.base.MvpPresenter;

/**
 * Actions of the forgotten-password screen.
 */
public interface ForgetPasswordPresenter<V extends ForgetPasswordView> extends MvpPresenter<V> {

    void requestToken(String phone);

    /**
     * token is the code the server sent for phone.
     */
    void changePassword(String phone, String token, String password);
}
