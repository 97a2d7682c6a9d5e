package ir.mimelin.android.app.di.component;

import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdFragment;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayFragment;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodeFragment;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargeFragment;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackageFragment;
import ir.mimelin.android.app.ui.credit.CreditFragment;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordActivity;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity;
import ir.mimelin.android.app.ui.signup.SignUpActivity;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountActivity;
import ir.mimelin.android.app.ui.splash.SplashActivity;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.vitrin.VitrinFragment;

/**
 * Injects the screens of one activity: the activity itself and the fragments it hosts.
 */
public interface ActivityComponent {

    void inject(AddCreditActivity activity);

    void inject(AddNumberActivity activity);

    void inject(MobileNetAndChargeActivity activity);

    void inject(CharityUniversityActivity activity);

    void inject(MenuLoggedInFragment fragment);

    void inject(WithBillIdFragment fragment);

    void inject(ChargeCodeFragment fragment);

    void inject(DirectChargeFragment fragment);

    void inject(BuyNetPackageFragment fragment);

    void inject(CharityUniversityPayFragment fragment);

    void inject(EditFullnameActivity activity);

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(ForgetPasswordActivity activity);

    void inject(VerifyPhoneNumberActivity activity);

    void inject(SignUpActivity activity);

    void inject(VerifyAccountActivity activity);

    void inject(MainActivity activity);

    void inject(VitrinFragment fragment);

    void inject(CreditFragment fragment);
}
