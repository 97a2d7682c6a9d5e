/*
 * The login screen implements this; the presenter calls openMainActivity only after saving the
 * session.
 */
package ir.mimelin.android.app.ui.login;

import ir.mimelin.android.app.ui.base.MvpView;

/**
 * Navigation the login presenter drives.
 */
public interface LoginMvpView extends MvpView {

    void openMainActivity();
}
