/*
 * View callbacks for sign-up. It also extends the intro overlay's listener, so the activity
 * receives intro clicks through this same interface.
 */
package ir.mimelin.android.app.ui.signup;

import ir.mimelin.android.app.ui.base.MvpView;

public interface SignUpView extends co.mobiwise.materialintro.animation.MaterialIntroListener, MvpView {

    void openVerifyPhone(String phone, String password);

    void closeScreen();
}
