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
import ir.mimelin.android.app.ui.setting.SettingActivity;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivity;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordActivity;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersActivity;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentActivity;
import ir.mimelin.android.app.ui.user.UserProfileActivity;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity;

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

    void inject(SettingActivity activity);

    void inject(QuickAccessActivity activity);

    void inject(ChangePasswordActivity activity);

    void inject(SavedNumbersActivity activity);

    void inject(SetReagentActivity activity);

    void inject(UserProfileActivity activity);

    void inject(AddUserIdActivity activity);
}
