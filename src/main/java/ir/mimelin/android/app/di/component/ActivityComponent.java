/*
 * Lists every screen that draws its dependencies from a per-activity graph; each inject method
 * fills the given object's injected members with a presenter and, for list screens, an adapter and
 * a layout manager. ActivityComponentImpl in DaggerAppComponent implements every method, so a new
 * screen needs a method here and a matching injector there. Java picks the overload from the
 * argument's static type, so passing a type that is not listed does not compile unless it is a
 * subtype of a listed one.
 */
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
import ir.mimelin.android.app.ui.credit.withdrawal.WithdrawalActivity;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListFragment;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity;
import ir.mimelin.android.app.ui.transaction.TransactionsActivity;
import ir.mimelin.android.app.ui.transaction.payments.TransactionFragment;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferActivity;
import ir.mimelin.android.app.ui.invitees.InviteesFragment;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesActivity;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Activity;
import ir.mimelin.android.app.ui.messages.MessagesFragment;
import ir.mimelin.android.app.ui.messages.show.ShowMessageActivity;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileFragment;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellFragment;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MCIFragment;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargeActivity;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionFragment;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.BuyADSLVolumeFragment;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargeFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.CharitySadaghehActivity;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.CharitySadaghehPayFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanFragment;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyFragment;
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

    /**
     * These activities receive only a presenter, built on the shared DataManager, the scheduler
     * provider and a CompositeDisposable.
     */
    void inject(AddCreditActivity activity);

    void inject(AddNumberActivity activity);

    void inject(MobileNetAndChargeActivity activity);

    void inject(CharityUniversityActivity activity);

    /**
     * The drawer fragment and the bill-id fragment also receive only a presenter.
     */
    void inject(MenuLoggedInFragment fragment);

    void inject(WithBillIdFragment fragment);

    /**
     * The charge code, direct charge and university payment fragments also get the shared charge
     * amount adapter and a LinearLayoutManager; the net package fragment gets two package adapters
     * in place of the charge adapter.
     */
    void inject(ChargeCodeFragment fragment);

    void inject(DirectChargeFragment fragment);

    void inject(BuyNetPackageFragment fragment);

    void inject(CharityUniversityPayFragment fragment);

    /**
     * From EditFullname through VerifyAccount the screens get a presenter only; MainActivity also
     * gets a layout manager.
     */
    void inject(EditFullnameActivity activity);

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(ForgetPasswordActivity activity);

    void inject(VerifyPhoneNumberActivity activity);

    void inject(SignUpActivity activity);

    void inject(VerifyAccountActivity activity);

    void inject(MainActivity activity);

    /**
     * VitrinFragment takes an adapter, a layout manager and a presenter, while CreditFragment
     * takes a presenter and a Handler.
     */
    void inject(VitrinFragment fragment);

    void inject(CreditFragment fragment);
    /**
     * Among the financial and transaction screens, the card list, sheba list and transaction
     * fragment each also get a context-built member and a layout manager; the rest get a presenter
     * only.
     */
    void inject(FinancialDataActivity activity);

    void inject(BankCardsFragment fragment);

    void inject(AddCardActivity activity);

    void inject(ShebaListFragment fragment);

    void inject(AddShebaActivity activity);

    void inject(WithdrawalActivity activity);

    void inject(TransactionsActivity activity);

    void inject(TransactionFragment fragment);

    /**
     * MoneyTransferActivity reuses the charge amount adapter provider together with a layout
     * manager.
     */
    void inject(MoneyTransferActivity activity);
    /**
     * The invitee, subcategory and message lists each get a presenter, a context-built member and
     * a layout manager; ShowMessageActivity gets a presenter only.
     */
    void inject(InviteesFragment fragment);

    void inject(SubcategoriesActivity activity);

    void inject(SubcategoriesLevel2Activity activity);

    void inject(MessagesFragment fragment);

    void inject(ShowMessageActivity activity);
    /**
     * Among the bill screens, only MobileFragment gets an adapter and a layout manager beside its
     * presenter.
     */
    void inject(PayingTheBillActivity activity);

    void inject(MobileFragment fragment);

    void inject(IrancellFragment fragment);

    void inject(MCIFragment fragment);

    /**
     * ADSL and WiMAX screens; BuyADSLVolumeFragment alone adds an adapter and a layout manager.
     */
    void inject(ADSLAndWIMAXChargeActivity activity);

    void inject(ADSLExtensionFragment fragment);

    void inject(BuyADSLVolumeFragment fragment);

    void inject(WiMAXChargeFragment fragment);

    /**
     * CharitySadaghehActivity receives its presenter straight from a presenter factory; its three
     * fragments each get the charge amount adapter and a layout manager beside their presenter.
     */
    void inject(CharitySadaghehActivity activity);

    void inject(CharitySadaghehPayFragment fragment);

    void inject(ImamZamanFragment fragment);

    void inject(CharityDailyFragment fragment);
    /**
     * Among the settings screens, QuickAccessActivity and SavedNumbersActivity add a context-built
     * member and a layout manager.
     */
    void inject(SettingActivity activity);

    void inject(QuickAccessActivity activity);

    void inject(ChangePasswordActivity activity);

    void inject(SavedNumbersActivity activity);

    void inject(SetReagentActivity activity);

    /**
     * UserProfileActivity gets the same extra pair, while AddUserIdActivity gets a presenter only.
     */
    void inject(UserProfileActivity activity);

    void inject(AddUserIdActivity activity);
}
