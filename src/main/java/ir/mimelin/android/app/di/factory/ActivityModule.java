/*
 * Holds one activity and hands out objects tied to it: the activity itself as a Context or an
 * AppCompatActivity, new RxJava CompositeDisposable, Handler and scheduler-provider instances,
 * RecyclerView adapters, and a LinearLayoutManager. A long run of binding methods takes an
 * already-built presenter and returns it typed as its presenter interface; none of them constructs
 * a presenter. The factory classes that follow keep a module instance and call one of these
 * methods from each get(), so whatever a factory hands out passes through here. The stored
 * activity is the module's only state. Every creation method builds a new object on each call, so
 * a caller that needs one shared instance must cache it.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import ir.mimelin.android.app.ui.credit.CreditPresenter;
import ir.mimelin.android.app.ui.credit.CreditPresenterImpl;
import ir.mimelin.android.app.ui.credit.CreditView;
import ir.mimelin.android.app.ui.credit.add.AddCreditPresenter;
import ir.mimelin.android.app.ui.credit.add.AddCreditPresenterImpl;
import ir.mimelin.android.app.ui.credit.add.AddCreditView;
import ir.mimelin.android.app.ui.financial.BankAccountAdapter;
import ir.mimelin.android.app.ui.financial.FinancialDataPresenter;
import ir.mimelin.android.app.ui.financial.FinancialDataPresenterImpl;
import ir.mimelin.android.app.ui.financial.FinancialDataView;
import ir.mimelin.android.app.ui.financial.card.BankCardAdapter;
import ir.mimelin.android.app.ui.financial.card.BankCardsPresenter;
import ir.mimelin.android.app.ui.financial.card.BankCardsPresenterImpl;
import ir.mimelin.android.app.ui.financial.card.BankCardsView;
import ir.mimelin.android.app.ui.financial.card.add.AddCardPresenter;
import ir.mimelin.android.app.ui.financial.card.add.AddCardPresenterImpl;
import ir.mimelin.android.app.ui.financial.card.add.AddCardView;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListPresenter;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListPresenterImpl;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListView;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaPresenter;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaPresenterImpl;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaView;
import ir.mimelin.android.app.ui.invitees.InviteesAdapter;
import ir.mimelin.android.app.ui.invitees.InviteesContract;
import ir.mimelin.android.app.ui.invitees.InviteesPresenter;
import ir.mimelin.android.app.ui.invitees.InviteesView;
import ir.mimelin.android.app.ui.invitees.deleted.DeletedIdsPresenter;
import ir.mimelin.android.app.ui.invitees.deleted.DeletedIdsPresenterImpl;
import ir.mimelin.android.app.ui.invitees.deleted.DeletedIdsView;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesAdapter;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesPresenter;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesPresenterImpl;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesView;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Adapter;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Presenter;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2PresenterImpl;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2View;
import ir.mimelin.android.app.ui.login.LoginMvpPresenter;
import ir.mimelin.android.app.ui.login.LoginMvpView;
import ir.mimelin.android.app.ui.login.LoginPresenter;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordPresenter;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordPresenterImpl;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordView;
import ir.mimelin.android.app.ui.main.MainPresenter;
import ir.mimelin.android.app.ui.main.MainPresenterImpl;
import ir.mimelin.android.app.ui.main.MainView;
import ir.mimelin.android.app.ui.main.drawer.DrawerContract;
import ir.mimelin.android.app.ui.main.drawer.DrawerPresenter;
import ir.mimelin.android.app.ui.main.drawer.DrawerView;
import ir.mimelin.android.app.ui.messages.MessagesAdapter;
import ir.mimelin.android.app.ui.messages.MessagesContract;
import ir.mimelin.android.app.ui.messages.MessagesPresenter;
import ir.mimelin.android.app.ui.messages.MessagesView;
import ir.mimelin.android.app.ui.messages.show.ShowMessagePresenter;
import ir.mimelin.android.app.ui.messages.show.ShowMessagePresenterImpl;
import ir.mimelin.android.app.ui.messages.show.ShowMessageView;
import ir.mimelin.android.app.ui.setting.SettingPresenter;
import ir.mimelin.android.app.ui.setting.SettingPresenterImpl;
import ir.mimelin.android.app.ui.setting.SettingView;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivityAdapter;
import ir.mimelin.android.app.ui.setting.access.QuickAccessPresenter;
import ir.mimelin.android.app.ui.setting.access.QuickAccessPresenterImpl;
import ir.mimelin.android.app.ui.setting.access.QuickAccessView;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordPresenter;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordPresenterImpl;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordView;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersAdapter;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersPresenter;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersPresenterImpl;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersView;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberPresenter;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberPresenterImpl;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberView;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentPresenter;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentPresenterImpl;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentView;
import ir.mimelin.android.app.ui.signup.SignUpPresenter;
import ir.mimelin.android.app.ui.signup.SignUpPresenterImpl;
import ir.mimelin.android.app.ui.signup.SignUpView;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenter;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenterImpl;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountView;
import ir.mimelin.android.app.ui.splash.SplashMvpPresenter;
import ir.mimelin.android.app.ui.splash.SplashMvpView;
import ir.mimelin.android.app.ui.splash.SplashPresenter;
import ir.mimelin.android.app.ui.transaction.TransactionsAdapter;
import ir.mimelin.android.app.ui.transaction.TransactionsMvpPresenter;
import ir.mimelin.android.app.ui.transaction.TransactionsMvpView;
import ir.mimelin.android.app.ui.transaction.TransactionsPresenter;
import ir.mimelin.android.app.ui.transaction.payments.TransactionPresenter;
import ir.mimelin.android.app.ui.transaction.payments.TransactionPresenterImpl;
import ir.mimelin.android.app.ui.transaction.payments.TransactionView;
import ir.mimelin.android.app.ui.user.UserIdAdapter;
import ir.mimelin.android.app.ui.user.UserProfilePresenter;
import ir.mimelin.android.app.ui.user.UserProfilePresenterImpl;
import ir.mimelin.android.app.ui.user.UserProfileView;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdPresenter;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdPresenterImpl;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdView;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnamePresenter;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnamePresenterImpl;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameView;
import ir.mimelin.android.app.ui.vitrin.VitrinAdapter;
import ir.mimelin.android.app.ui.vitrin.VitrinPresenter;
import ir.mimelin.android.app.ui.vitrin.VitrinPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.VitrinView;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargePresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargeView;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionPresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionView;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumeAdapter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumePresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumeView;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargePresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargeView;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillView;
import ir.mimelin.android.app.ui.vitrin.bill.bill.BillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdView;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellView;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MCIFragmentPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MCIFragmentView;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MciBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillView;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.PhoneBillAdapter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyView;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanView;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.CharityPayPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.PaymentPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.PaymentView;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayView;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferPresenter;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferView;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodePresenter;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodeView;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargePresenter;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargeView;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackagePresenter;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackageView;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackagePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.NetPackagePeriodsAdapter;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.NetPackagesAdapter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

/**
 * Every method except the constructor is package-private, so only classes in
 * ir.mimelin.android.app.di.factory, such as the factories below, can call them.
 */
public class ActivityModule {

    // Since we are passing object of activity we can return it as context or as an activity object
    private AppCompatActivity activity;

    /**
     * The activity reference is stored without a null check, so a null argument is not caught
     * here, and getContext and getActivity would then return null.
     */
    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same object as getActivity, widened to Context. Anything that keeps this result
     * keeps the activity reachable for as long as it holds the reference.
     */
    Context getContext(){
        return activity;
    }

    /**
     * Returns the stored activity itself. provideLinearLayoutManager does not read this field; it
     * uses its own AppCompatActivity parameter.
     */
    AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Each call creates a new, empty CompositeDisposable, so two injection points never share one.
     * Clearing or disposing one leaves the others untouched.
     */
    io.reactivex.disposables.CompositeDisposable createCompositeDisposable() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Handler's no-argument constructor binds to the Looper of the thread running this method, and
     * it throws a RuntimeException if that thread has no Looper. HandlerFactory.get() calls this
     * method, so get() must run on a thread that has a Looper, such as the main thread.
     */
    Handler createHandler() {
        return new Handler();
    }

    /**
     * Returns a new AppSchedulerProvider on every call, exposed only as SchedulerProvider, so
     * callers depend on the interface and never on the concrete class.
     */
    SchedulerProvider createAppExecutor() {
        return new ir.mimelin.android.app.scheduler.AppSchedulerProvider();
    }

    /**
     * Like the other list adapters below that take two arguments, this one gets a new empty
     * ArrayList created on each call. Two adapters built here therefore never receive the same
     * list object.
     */
    InviteesAdapter provideInviteesAdapter(Context context) {
        return new InviteesAdapter(context, new ArrayList<>());
    }

    /**
     * Only the Context is passed. VitrinAdapter, SubcategoriesAdapter, BankCardAdapter,
     * QuickAccessActivityAdapter and SavedNumbersAdapter are all built this way, and this module
     * gives them no initial list.
     */
    VitrinAdapter provideVitrinAdapter(Context context) {
        return new VitrinAdapter(context);
    }

    SubcategoriesAdapter provideSubcategoriesAdapter(Context context) {
        return new SubcategoriesAdapter(context);
    }

    /**
     * Built with a new empty list on every call, the same as provideInviteesAdapter, although the
     * two adapters belong to different subcategory packages.
     */
    SubcategoriesLevel2Adapter provideSubcategoriesLevel2Adapter(Context context) {
        return new SubcategoriesLevel2Adapter(context, new ArrayList<>());
    }

    /**
     * Each call gives a new MessagesAdapter with its own empty list; nothing here reads the stored
     * activity field, only the Context argument.
     */
    MessagesAdapter provideMessagesAdapter(Context context) {
        return new MessagesAdapter(context, new ArrayList<>());
    }

    BankCardAdapter provideBankCardAdapter(Context context) {
        return new BankCardAdapter(context);
    }

    /**
     * The method is named provideTransactionAdapter, but it returns TransactionsAdapter from
     * ui.transaction and not a type from ui.transaction.payments.
     */
    TransactionsAdapter provideTransactionAdapter(Context context) {
        return new TransactionsAdapter(context, new ArrayList<>());
    }

    /**
     * provideFinancialAdapter returns a BankAccountAdapter from ui.financial, started with a new
     * empty list. Search by the returned type rather than by the method name.
     */
    BankAccountAdapter provideFinancialAdapter(Context context) {
        return new BankAccountAdapter(context, new ArrayList<>());
    }

    /**
     * Receives only the Context, so the adapter starts without any list supplied by this module.
     */
    QuickAccessActivityAdapter provideQuickAccessAdapter(Context context) {
        return new QuickAccessActivityAdapter(context);
    }

    /**
     * provideUserAdapter returns a UserIdAdapter from ui.user, created with a new empty list on
     * every call.
     */
    UserIdAdapter provideUserAdapter(Context context) {
        return new UserIdAdapter(context, new ArrayList<>());
    }

    /**
     * provideNumbersAdapter returns a SavedNumbersAdapter, which takes only the Context.
     */
    SavedNumbersAdapter provideNumbersAdapter(Context context) {
        return new SavedNumbersAdapter(context);
    }

    /**
     * ChargeAmountAdapter, NetPackagesAdapter, PhoneBillAdapter, NetPackagePeriodsAdapter and
     * ADSLVolumeAdapter below all start from a separate new empty ArrayList created per call.
     */
    ChargeAmountAdapter provideChargeAmountAdapter(Context context) {
        return new ChargeAmountAdapter(context, new ArrayList<>());
    }

    NetPackagesAdapter provideNetPackagesAdapter(Context context) {
        return new NetPackagesAdapter(context, new ArrayList<>());
    }

    PhoneBillAdapter providePhoneBillAdapter(Context context) {
        return new PhoneBillAdapter(context, new ArrayList<>());
    }

    /**
     * NetPackagePeriodsAdapter and NetPackagesAdapter come from the same package but get separate
     * empty lists, so filling one leaves the other empty.
     */
    NetPackagePeriodsAdapter provideNetPackagePeriodsAdapter(Context context) {
        return new NetPackagePeriodsAdapter(context, new ArrayList<>());
    }

    ADSLVolumeAdapter provideAdslVolumeAdapter(Context context) {
        return new ADSLVolumeAdapter(context, new ArrayList<>());
    }

    /**
     * Builds the manager from the activity parameter rather than the stored field, with
     * LinearLayoutManager's default vertical orientation. A new instance per call matters because
     * a RecyclerView rejects a layout manager that is already attached to another RecyclerView.
     */
    LinearLayoutManager provideLinearLayoutManager(AppCompatActivity activity) {
        return new LinearLayoutManager(activity);
    }

    // This maps the interfaces to the concrete implementation of the interface so that when the Interfaces are injected
    // dagger will know where to get the instances of the objects for those interfaces

    AddCreditPresenter<AddCreditView> bindAddCreditPresenter(AddCreditPresenterImpl<AddCreditView> presenter) {
        // Like every binding below, this returns its argument unchanged, so the interface-typed
        // result is the very instance the caller passed in. The method only narrows the static
        // type from AddCreditPresenterImpl to AddCreditPresenter.
        return presenter;
    }

    CreditPresenter<CreditView> bindCreditLazy(CreditPresenterImpl<CreditView> presenter) {
        // Despite the name bindCreditLazy, the body is the same identity return as the other
        // bindings; nothing is deferred or wrapped here.
        return presenter;
    }

    FinancialDataPresenter<FinancialDataView> bindFinancialDataPresenter(FinancialDataPresenterImpl<FinancialDataView> presenter) {
        // FinancialPresenterFactory.get() calls this with a presenter taken from its provider on
        // every call. Whether callers share one presenter therefore depends on that provider, not
        // on this method.
        return presenter;
    }

    AddCardPresenter<AddCardView> bindAddCardPresenter(AddCardPresenterImpl<AddCardView> presenter) {
        return presenter;
    }

    BankCardsPresenter<BankCardsView> bindBankCardsPresenter(BankCardsPresenterImpl<BankCardsView> presenter) {
        // BankCardsPresenterImpl is returned as is. The view type stays BankCardsView on both
        // sides, so the generic argument must match exactly.
        return presenter;
    }

    AddShebaPresenter<AddShebaView> bindAddShebaPresenter(AddShebaPresenterImpl<AddShebaView> presenter) {
        return presenter;
    }

    ShebaListPresenter<ShebaListView> bindShebaListPresenter(ShebaListPresenterImpl<ShebaListView> presenter) {
        return presenter;
    }

    InviteesPresenter<InviteesView> bindInviteesPresenter(InviteesContract<InviteesView> presenter) {
        // Unlike most bindings, the parameter type here is InviteesContract rather than an Impl
        // class, and that class backs InviteesPresenter. DrawerContract and MessagesContract are
        // bound the same way below.
        return presenter;
    }

    DeletedIdsPresenter<DeletedIdsView> bindDeletedIdsPresenter(DeletedIdsPresenterImpl<DeletedIdsView> presenter) {
        return presenter;
    }

    SubcategoriesPresenter<SubcategoriesView> bindSubcategoriesPresenter(SubcategoriesPresenterImpl<SubcategoriesView> presenter) {
        return presenter;
    }

    SubcategoriesLevel2Presenter<SubcategoriesLevel2View> bindSubcategoriesLevel2Presenter(SubcategoriesLevel2PresenterImpl<SubcategoriesLevel2View> presenter) {
        return presenter;
    }

    LoginMvpPresenter<LoginMvpView> bindLoginPresenter(LoginPresenter<LoginMvpView> presenter) {
        // The concrete type here is LoginPresenter and the returned interface is
        // LoginMvpPresenter. SplashPresenter/SplashMvpPresenter and
        // TransactionsPresenter/TransactionsMvpPresenter follow the same naming, so "Presenter"
        // alone names the concrete class in those three cases.
        return presenter;
    }

    ForgetPasswordPresenter<ForgetPasswordView> bindForgetPasswordPresenter(ForgetPasswordPresenterImpl<ForgetPasswordView> presenter) {
        // ForgottenPresenterFactory.get() calls this method and passes its result through Dagger's
        // checkNotNull, so a null argument here becomes a NullPointerException there.
        return presenter;
    }

    /**
     * MainPresenterImpl is the concrete type bound to MainPresenter.
     */
    MainPresenter<MainView> bindMainPresenter(MainPresenterImpl<MainView> presenter) {
        // Both sides fix the view type to MainView, so an implementation written for another view
        // type does not fit this signature.
        return presenter;
    }

    DrawerPresenter<DrawerView> bindDrawerContract(DrawerContract<DrawerView> presenter) {
        // The method is named after the concrete type, DrawerContract, which is exposed here as
        // DrawerPresenter.
        return presenter;
    }

    MessagesPresenter<MessagesView> bindMessagesPresenter(MessagesContract<MessagesView> presenter) {
        // MessagesContract is the concrete class and MessagesPresenter the interface, the same
        // arrangement as the drawer binding above.
        return presenter;
    }

    ShowMessagePresenter<ShowMessageView> bindShowMessagePresenter(ShowMessagePresenterImpl<ShowMessageView> presenter) {
        return presenter;
    }

    QuickAccessPresenter<QuickAccessView> bindAccessProvider(QuickAccessPresenterImpl<QuickAccessView> presenter) {
        // Despite the name bindAccessProvider, this returns the QuickAccessPresenterImpl it
        // receives as a QuickAccessPresenter and creates no provider object.
        return presenter;
    }

    SettingPresenter<SettingView> bindSettingPresenter(SettingPresenterImpl<SettingView> presenter) {
        return presenter;
    }

    ChangePasswordPresenter<ChangePasswordView> bindChangePasswordPresenter(ChangePasswordPresenterImpl<ChangePasswordView> presenter) {
        return presenter;
    }

    AddNumberPresenter<AddNumberView> bindAddNumberPresenter(AddNumberPresenterImpl<AddNumberView> presenter) {
        return presenter;
    }

    SavedNumbersPresenter<SavedNumbersView> bindSavedNumbersPresenter(SavedNumbersPresenterImpl<SavedNumbersView> presenter) {
        return presenter;
    }

    SetReagentPresenter<SetReagentView> bindSetReagentPresenter(SetReagentPresenterImpl<SetReagentView> presenter) {
        return presenter;
    }

    SignUpPresenter<SignUpView> bindSignUpPresenter(SignUpPresenterImpl<SignUpView> presenter) {
        return presenter;
    }

    VerifyAccountPresenter<VerifyAccountView> bindVerifyAccountPresenter(VerifyAccountPresenterImpl<VerifyAccountView> presenter) {
        return presenter;
    }

    SplashMvpPresenter<SplashMvpView> bindSplashPresenter(SplashPresenter<SplashMvpView> presenter) {
        return presenter;
    }

    TransactionsMvpPresenter<TransactionsMvpView> bindTransactionsPresenter(TransactionsPresenter<TransactionsMvpView> presenter) {
        // Transactions have two separate bindings: this one from ui.transaction, and
        // TransactionPresenter from ui.transaction.payments just below. Their view types differ,
        // so one cannot stand in for the other.
        return presenter;
    }

    TransactionPresenter<TransactionView> bindTransactionPresenter(TransactionPresenterImpl<TransactionView> presenter) {
        return presenter;
    }

    AddUserIdPresenter<AddUserIdView> bindAddUserIdPresenter(AddUserIdPresenterImpl<AddUserIdView> presenter) {
        return presenter;
    }

    UserProfilePresenter<UserProfileView> bindUserProfilePresenter(UserProfilePresenterImpl<UserProfileView> presenter) {
        return presenter;
    }

    EditFullnamePresenter<EditFullnameView> bindEditFullnamePresenter(EditFullnamePresenterImpl<EditFullnameView> presenter) {
        return presenter;
    }

    ADSLExtensionPresenter<ADSLExtensionView> bindADSLExtensionPresenter(ADSLExtensionPresenterImpl<ADSLExtensionView> presenter) {
        return presenter;
    }

    ADSLVolumePresenter<ADSLVolumeView> bindADSLVolumePresenter(ADSLVolumePresenterImpl<ADSLVolumeView> presenter) {
        return presenter;
    }

    ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView> bindADSLAndWIMAXChargePresenter(ADSLAndWIMAXChargePresenterImpl<ADSLAndWIMAXChargeView> presenter) {
        return presenter;
    }

    WiMAXChargePresenter<WiMAXChargeView> bindWiMAXChargePresenter(WiMAXChargePresenterImpl<WiMAXChargeView> presenter) {
        return presenter;
    }

    PayingTheBillPresenter<PayingTheBillView> bindPayingTheBillPresenter(PayingTheBillPresenterImpl<PayingTheBillView> presenter) {
        return presenter;
    }

    /**
     * BillPresenter is the concrete type and WithBillIdPresenter the interface, both from
     * ui.vitrin.bill.bill; the method name refers to the concrete class.
     */
    WithBillIdPresenter<WithBillIdView> bindBillPresenter(BillPresenter<WithBillIdView> presenter) {
        return presenter;
    }

    /**
     * IrancellBillPresenter is exposed as IrancellPresenter, and just below MciBillPresenter is
     * exposed as MCIFragmentPresenter, so here too the longer Bill name is the concrete class.
     */
    IrancellPresenter<IrancellView> bindIrancellBillPresenter(IrancellBillPresenter<IrancellView> presenter) {
        return presenter;
    }

    MCIFragmentPresenter<MCIFragmentView> bindMciBillPresenter(MciBillPresenter<MCIFragmentView> presenter) {
        return presenter;
    }

    MobileBillPresenter<MobileBillView> bindMobileBillPresenter(MobileBillPresenterImpl<MobileBillView> presenter) {
        return presenter;
    }

    CharityDailyPresenter<CharityDailyView> bindCharityDailyPresenter(CharityDailyPresenterImpl<CharityDailyView> presenter) {
        return presenter;
    }

    ImamZamanPresenter<ImamZamanView> bindImamZamanPresenter(ImamZamanPresenterImpl<ImamZamanView> presenter) {
        // ImamZamanPresenterFactory.get() calls this on every get(), passing the instance its own
        // provider returns.
        return presenter;
    }

    /**
     * The imported PaymentPresenter comes from charity.sadagheh.payment and backs
     * CharityPayPresenter with PaymentView as the view type.
     */
    CharityPayPresenter<PaymentView> bindCharityPayPresenter(PaymentPresenter<PaymentView> presenter) {
        return presenter;
    }

    CharityUniversityPayPresenter<CharityUniversityPayView> bindCharityUniversityPayPresenter(ir.mimelin.android.app.ui.vitrin.charity.university.payment.PaymentPresenter<CharityUniversityPayView> presenter) {
        // The university PaymentPresenter is written fully qualified because the simple name
        // PaymentPresenter is already imported for the sadagheh class; without the qualification
        // the parameter would refer to that other class.
        return presenter;
    }

    VitrinPresenter<VitrinView> bindVitrinPresenter(VitrinPresenterImpl<VitrinView> presenter) {
        return presenter;
    }

    MoneyTransferPresenter<MoneyTransferView> bindMoneyTransferPresenter(MoneyTransferPresenterImpl<MoneyTransferView> presenter) {
        return presenter;
    }

    ChargeCodePresenter<ChargeCodeView> bindChargeCodePresenter(ChargeCodePresenterImpl<ChargeCodeView> presenter) {
        return presenter;
    }

    DirectChargePresenter<DirectChargeView> bindDirectChargeLazy(DirectChargePresenterImpl<DirectChargeView> presenter) {
        // Like bindCreditLazy, this returns the DirectChargePresenterImpl it receives directly,
        // with no wrapping.
        return presenter;
    }

    BuyNetPackagePresenter<BuyNetPackageView> bindBuyNetPackagePresenter(BuyNetPackagePresenterImpl<BuyNetPackageView> presenter) {
        // Last binding in the module. Each one follows the same shape: a package-private method
        // that takes the concrete presenter typed with its View and returns it as the presenter
        // interface.
        return presenter;
    }

}
