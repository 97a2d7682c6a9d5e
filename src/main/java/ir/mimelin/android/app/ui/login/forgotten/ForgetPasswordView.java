/*
 * The reset screen implements these; the presenter calls showTokenInput after a successful token
 * request and openLogin after a successful password change.
 */
package ir.mimelin.android.app.ui.login.forgotten;

import ir.mimelin.android.app.ui.base.MvpView;

/**
 * Steps the forgotten-password presenter drives: the token form once the SMS is sent, then login.
 */
public interface ForgetPasswordView extends MvpView {

    void showTokenInput();

    void openLogin();
}
