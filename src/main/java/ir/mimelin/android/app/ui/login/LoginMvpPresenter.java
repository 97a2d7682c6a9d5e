/*
 * The login screen calls login with the phone already stripped of spaces and the password as
 * typed.
 */
package ir.mimelin.android.app.ui.login;

import ir.mimelin.android.app.ui.base.MvpPresenter;

/**
 * Actions the login screen sends to its presenter.
 */
public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {

    void login(String phone, String password);
}
