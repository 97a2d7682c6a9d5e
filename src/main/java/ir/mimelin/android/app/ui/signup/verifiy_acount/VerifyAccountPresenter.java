/*
 * Actions the verify screen asks for: submit a phone number and code, or request a new code.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface VerifyAccountPresenter<V extends VerifyAccountView> extends MvpPresenter<V> {

    void verifyCode(String phone, String code);

    void openVerifyPhone(String phone);

}
