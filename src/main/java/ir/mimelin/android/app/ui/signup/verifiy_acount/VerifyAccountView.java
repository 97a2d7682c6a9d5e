/*
 * Navigation callbacks the presenter calls after a successful server response.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import ir.mimelin.android.app.ui.base.MvpView;

public interface VerifyAccountView extends MvpView {

    void openLogin();

    void openVerifyPhone(String phone);

}
