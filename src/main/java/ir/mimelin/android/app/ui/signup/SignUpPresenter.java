/*
 * Presenter contract for sign-up: register with a phone, password and referral text, leave the
 * screen, or show the terms.
 */
package ir.mimelin.android.app.ui.signup;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface SignUpPresenter<V extends SignUpView> extends MvpPresenter<V> {

    void signUp(String phone, String password, String refer);

    void goBack();

    void showTerms();

}
