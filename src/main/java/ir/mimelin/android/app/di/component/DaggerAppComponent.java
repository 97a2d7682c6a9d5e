/*
 * Builds the app-wide dependency graph from an AppModule and, on request, per-screen graphs from
 * an ActivityModule. The outer initialize wires context, preferences, the Retrofit-backed
 * ApiService and the Room-backed LocalStore into one DataManager, memoized with DoubleCheck, and
 * every presenter factory and widget injector reads that same provider. ActivityComponentImpl is
 * an inner class, so each screen graph shares the outer DataManager while taking schedulers,
 * disposables, context, adapters and layout managers from its own module. Callers get the
 * component from Builder with an AppModule, then call activityComponent for a screen or inject for
 * a widget service.
 */
package ir.mimelin.android.app.di.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.AppDataManager;
import ir.mimelin.android.app.data.AppDataManagerFactory;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.api.RetrofitApiService;
import ir.mimelin.android.app.data.api.RetrofitApiServiceMembersInjector;
import ir.mimelin.android.app.data.api.RetrofitApiServiceProvider;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.db.RoomLocalStore;
import ir.mimelin.android.app.data.db.RoomLocalStoreFactory;
import ir.mimelin.android.app.data.prefs.AppPreferences;
import ir.mimelin.android.app.data.prefs.PreferenceStoreFactory;
import ir.mimelin.android.app.data.prefs.SharedPrefsStore;
import ir.mimelin.android.app.di.factory.ActivityModule;
import ir.mimelin.android.app.di.factory.AppModule;
import ir.mimelin.android.app.di.factory.CompositeDisposableProvider;
import ir.mimelin.android.app.di.factory.CreditAddPresenterFactory;
import ir.mimelin.android.app.di.factory.DrawerPresenterFactory;
import ir.mimelin.android.app.di.factory.EditNamePresenterFactory;
import ir.mimelin.android.app.di.factory.ContextProvider;
import ir.mimelin.android.app.di.factory.ChargeAmountAdapterProvider;
import ir.mimelin.android.app.di.factory.ChargeCodeProvider;
import ir.mimelin.android.app.di.factory.DirectChargePresenterFactory;
import ir.mimelin.android.app.di.factory.InternetPackageProvider;
import ir.mimelin.android.app.di.factory.NetPackagePeriodsAdapterFactory;
import ir.mimelin.android.app.di.factory.NetPackagesAdapterFactory;
import ir.mimelin.android.app.di.factory.NumbersAddProvider;
import ir.mimelin.android.app.di.factory.ProvideBillFactory;
import ir.mimelin.android.app.di.factory.UniversityPaymentProvider;
import ir.mimelin.android.app.di.factory.LinearLayoutManagerFactory;
import ir.mimelin.android.app.di.factory.ProvideApiKeyFactory;
import ir.mimelin.android.app.di.factory.ProvideAppCompatActivityFactory;
import ir.mimelin.android.app.di.factory.ProvideContextFactory;
import ir.mimelin.android.app.di.factory.ProvideDatabaseNameFactory;
import ir.mimelin.android.app.di.factory.ProvideDbRepositoryFactory;
import ir.mimelin.android.app.di.factory.ProvideHeadersFactory;
import ir.mimelin.android.app.di.factory.ProvidePrefNameFactory;
import ir.mimelin.android.app.di.factory.ProvidePreferencesFactory;
import ir.mimelin.android.app.di.factory.ProvideRemoteDataFactory;
import ir.mimelin.android.app.di.factory.ProvideRepositoryFactory;
import ir.mimelin.android.app.di.factory.ProvideRepositoryImplFactory;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity_MembersInjector;
import ir.mimelin.android.app.ui.credit.add.AddPresenterFactory;
import ir.mimelin.android.app.ui.main.drawer.DrawerPresenter_Factory;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment_MembersInjector;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity_MembersInjector;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberPresenterImpl_Factory;
import ir.mimelin.android.app.ui.vitrin.bill.bill.BillPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdFragment;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdFragmentMembersInjector;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityMembersInjector;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayFragment;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayFragment_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.PaymentPresenterFactory;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargePresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodeFragment;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodeFragmentMembersInjector;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodePresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargeFragment;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargeFragmentMembersInjector;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackageFragment;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackageFragment_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackagePresenterImpl_Factory;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnameActivity_MembersInjector;
import ir.mimelin.android.app.ui.user.edit_name.EditFullnamePresenter_Factory;
import ir.mimelin.android.app.di.factory.BankCardAdapterProvider;
import ir.mimelin.android.app.di.factory.CardAddProvider;
import ir.mimelin.android.app.di.factory.CardProvider;
import ir.mimelin.android.app.di.factory.FinancialManagerProvider;
import ir.mimelin.android.app.di.factory.FinancialPresenterFactory;
import ir.mimelin.android.app.di.factory.MoneyTransferPresenterFactory;
import ir.mimelin.android.app.di.factory.PaymentsPresenterFactory;
import ir.mimelin.android.app.di.factory.ProvideShebaFactory;
import ir.mimelin.android.app.di.factory.ProvideTransactionFactory;
import ir.mimelin.android.app.di.factory.ProvideTransactionPresenterFactory;
import ir.mimelin.android.app.di.factory.ShebaAddProvider;
import ir.mimelin.android.app.ui.credit.withdrawal.WithdrawalActivity;
import ir.mimelin.android.app.ui.credit.withdrawal.WithdrawalActivityMembersInjector;
import ir.mimelin.android.app.ui.credit.withdrawal.WithdrawalPresenterFactory;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity_MembersInjector;
import ir.mimelin.android.app.ui.financial.FinancialDataPresenter_Factory;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment;
import ir.mimelin.android.app.ui.financial.card.BankCardsFragment_MembersInjector;
import ir.mimelin.android.app.ui.financial.card.BankCardsPresenter_Factory;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity_MembersInjector;
import ir.mimelin.android.app.ui.financial.card.add.AddCardPresenter_Factory;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListFragment;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListFragment_MembersInjector;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListPresenter_Factory;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaActivity_MembersInjector;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaPresenter_Factory;
import ir.mimelin.android.app.ui.transaction.TransactionsActivity;
import ir.mimelin.android.app.ui.transaction.TransactionsActivity_MembersInjector;
import ir.mimelin.android.app.ui.transaction.TransactionsPresenter_Factory;
import ir.mimelin.android.app.ui.transaction.payments.TransactionFragment;
import ir.mimelin.android.app.ui.transaction.payments.TransactionFragment_MembersInjector;
import ir.mimelin.android.app.ui.transaction.payments.TransactionPresenterImpl_Factory;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferActivity;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferActivity_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferPresenter_Factory;
import ir.mimelin.android.app.ui.widget.DestCardServiceMembersInjector;
import ir.mimelin.android.app.ui.widget.OriginCardServiceMembersInjector;
import ir.mimelin.android.app.ui.widget.QuickAccessServiceMembersInjector;
import ir.mimelin.android.app.ui.widget.StackWidgetDestCardService;
import ir.mimelin.android.app.ui.widget.StackWidgetOriginCardService;
import ir.mimelin.android.app.ui.widget.WidgetQuickAccessService;
import ir.mimelin.android.app.di.factory.InviteesModelFactory;
import ir.mimelin.android.app.di.factory.InviteesPresenterFactory;
import ir.mimelin.android.app.di.factory.MessagesModelFactory;
import ir.mimelin.android.app.di.factory.MessagesPresenterFactory;
import ir.mimelin.android.app.di.factory.ProvideMessagesShowFactory;
import ir.mimelin.android.app.di.factory.ProvideSubcategoriesFactory;
import ir.mimelin.android.app.di.factory.ProvideSubcategoriesLevel2Factory;
import ir.mimelin.android.app.di.factory.ProvideSubcategoriesLevel2PresenterFactory;
import ir.mimelin.android.app.di.factory.ProvideSubcategoriesPresenterFactory;
import ir.mimelin.android.app.ui.invitees.InviteesContract_Factory;
import ir.mimelin.android.app.ui.invitees.InviteesFragment;
import ir.mimelin.android.app.ui.invitees.InviteesFragment_MembersInjector;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesActivity;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesActivity_MembersInjector;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesPresenterFactory;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Activity;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Activity_MembersInjector;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2PresenterFactory;
import ir.mimelin.android.app.ui.messages.MessagesFragment;
import ir.mimelin.android.app.ui.messages.MessagesFragment_MembersInjector;
import ir.mimelin.android.app.ui.messages.MessagesPresenter_Factory;
import ir.mimelin.android.app.ui.messages.show.ShowMessageActivity;
import ir.mimelin.android.app.ui.messages.show.ShowMessageActivityInjector;
import ir.mimelin.android.app.ui.messages.show.ShowMessagePresenterFactory;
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
import ir.mimelin.android.app.di.factory.AdslVolumeProvider;
import ir.mimelin.android.app.di.factory.BillPresenterFactory;
import ir.mimelin.android.app.di.factory.CharityDailyProvider;
import ir.mimelin.android.app.di.factory.CharityPaymentProvider;
import ir.mimelin.android.app.di.factory.ImamZamanPresenterFactory;
import ir.mimelin.android.app.di.factory.IrancellBillPresenterFactory;
import ir.mimelin.android.app.di.factory.MciBillPresenterFactory;
import ir.mimelin.android.app.di.factory.PhoneBillAdapterFactory;
import ir.mimelin.android.app.di.factory.ProvideAdslExtensionFactory;
import ir.mimelin.android.app.di.factory.ProvideAdslVolumeAdapterFactory;
import ir.mimelin.android.app.di.factory.ProvideAdslWimaxFactory;
import ir.mimelin.android.app.di.factory.ProvideBillMobileFactory;
import ir.mimelin.android.app.di.factory.ProvideWimaxFactory;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargeActivityMembersInjector;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargePresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionFragmentMembersInjector;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumePresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.BuyADSLVolumeFragment_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargeFragmentInjector;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargePresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivityInjector;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellFragmentMembersInjector;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MCIFragment_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MciBillPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillPresenterFactory;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileFragment_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.CharitySadaghehActivity_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyFragment_MembersInjector;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.CharityPayPresenterFactory;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanFragmentInjector;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.CharitySadaghehPayFragment_MembersInjector;
import ir.mimelin.android.app.di.factory.ProvideSettingFactory;
import ir.mimelin.android.app.di.factory.ProvideVitrinAccessFactory;
import ir.mimelin.android.app.di.factory.QuickAccessActivityAdapterFactory;
import ir.mimelin.android.app.di.factory.ChangePassProvider;
import ir.mimelin.android.app.di.factory.ProvideNumbersPresenterFactory;
import ir.mimelin.android.app.di.factory.ProvideNumbersFactory;
import ir.mimelin.android.app.di.factory.ProvideReagentFactory;
import ir.mimelin.android.app.di.factory.ProvideChannelFactory;
import ir.mimelin.android.app.di.factory.ProvideUserFactory;
import ir.mimelin.android.app.di.factory.UserIdAddProvider;
import ir.mimelin.android.app.ui.setting.SettingActivity;
import ir.mimelin.android.app.ui.setting.SettingActivityInjector;
import ir.mimelin.android.app.ui.setting.SettingPresenterFactory;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivity;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivityFactory;
import ir.mimelin.android.app.ui.setting.access.QuickAccessPresenterFactory;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordActivity;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordActivity_MembersInjector;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordPresenter_Factory;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersActivity;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersActivity_MembersInjector;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersPresenterImpl_Factory;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentActivity;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentActivity_MembersInjector;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentPresenterImpl_Factory;
import ir.mimelin.android.app.ui.user.UserPresenterFactory;
import ir.mimelin.android.app.ui.user.UserProfileActivity;
import ir.mimelin.android.app.ui.user.UserProfileActivity_MembersInjector;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity_MembersInjector;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdPresenter_Factory;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.login.LoginActivity_MembersInjector;
import ir.mimelin.android.app.ui.login.LoginPresenter_Factory;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordActivity;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordActivity_MembersInjector;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordPresenterImpl_Factory;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity_MembersInjector;
import ir.mimelin.android.app.ui.signup.SignUpActivity;
import ir.mimelin.android.app.ui.signup.SignUpActivity_MembersInjector;
import ir.mimelin.android.app.ui.signup.SignUpPresenterImpl_Factory;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountActivity;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountActivityMembersInjector;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenterFactory;
import ir.mimelin.android.app.ui.splash.SplashActivity;
import ir.mimelin.android.app.ui.splash.SplashActivity_MembersInjector;
import ir.mimelin.android.app.ui.splash.SplashPresenter_Factory;
import ir.mimelin.android.app.di.factory.ForgottenPresenterFactory;
import ir.mimelin.android.app.di.factory.LoginPresenterFactory;
import ir.mimelin.android.app.di.factory.ProvideSignupFactory;
import ir.mimelin.android.app.di.factory.ProvideSplashFactory;
import ir.mimelin.android.app.di.factory.ProvideVerifyAccountFactory;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.main.MainActivity_MembersInjector;
import ir.mimelin.android.app.ui.main.MainPresenter_Factory;
import ir.mimelin.android.app.ui.vitrin.VitrinFragment;
import ir.mimelin.android.app.ui.vitrin.VitrinFragmentMembersInjector;
import ir.mimelin.android.app.ui.vitrin.VitrinPresenterFactory;
import ir.mimelin.android.app.ui.credit.CreditFragment;
import ir.mimelin.android.app.ui.credit.CreditFragment_MembersInjector;
import ir.mimelin.android.app.ui.credit.CreditPresenterImpl_Factory;
import ir.mimelin.android.app.di.factory.CreditPresenterFactory;
import ir.mimelin.android.app.di.factory.HandlerFactory;
import ir.mimelin.android.app.di.factory.MainPresenterFactory;
import ir.mimelin.android.app.di.factory.ProvideVitrinFactory;
import ir.mimelin.android.app.di.factory.ProvideVitrinPresenterFactory;
import javax.inject.Provider;
import okhttp3.Headers;

/**
 * Hand-written in the shape Dagger generates: wires the checked-in factories and members
 * injectors. The preferences store and the DataManager are singletons of this graph.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Context from the AppModule; it feeds the preferences store, the Room store and AppDataManager.
   * It is not memoized here, so each get goes back to ProvideContextFactory.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the SharedPrefsStore and every later get
   * returns that same object; AppPreferences and the Retrofit service's injected store are
   * therefore one store.
   */
  private Provider<SharedPrefsStore> sharedPrefsStoreProvider;

  /**
   * AppPreferences built on the memoized store; this provider adds no caching of its own, so the
   * sharing comes from the store beneath it.
   */
  private Provider<AppPreferences> provideDataSourceProvider;

  /**
   * HTTP headers from the AppModule, derived from its API key provision and handed to
   * RetrofitApiServiceProvider.
   */
  private Provider<Headers> provideHeadersProvider;

  /**
   * Injects the shared SharedPrefsStore into a RetrofitApiService; it is handed to
   * retrofitApiServiceProvider rather than called from this class.
   */
  private MembersInjector<RetrofitApiService> retrofitApiServiceMembersInjector;

  /**
   * Yields RetrofitApiService objects using the headers and the members injector above.
   */
  private Provider<RetrofitApiService> retrofitApiServiceProvider;

  /**
   * The ApiService that AppDataManager receives, provided by the AppModule over the Retrofit
   * provider.
   */
  private Provider<ApiService> provideRepositoryProvider;

  /**
   * RoomLocalStore built from the context and the database name the AppModule provides.
   */
  private Provider<RoomLocalStore> roomLocalStoreProvider;

  /**
   * LocalStore view of the Room store, in the form AppDataManager receives it.
   */
  private Provider<LocalStore> provideLocalStoreProvider;

  /**
   * Unscoped AppDataManager provider; in this class it is read only through
   * provideDataManagerProvider.
   */
  private Provider<AppDataManager> appDataManagerProvider;

  /**
   * The memoized DataManager: one per DaggerAppComponent, passed as the second argument to every
   * presenter factory and to the three widget injectors.
   */
  private Provider<DataManager> provideDataManagerProvider;

  /**
   * The constructor is private, so build is the only way in, and build has already rejected a
   * missing AppModule; the assert runs only when the VM has assertions enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The constructor is private, so this is the only entry point: set appModule, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow the dependencies: each create call keeps the provider object it is given,
   * so a field must be assigned before a later line passes it on, or that later factory receives
   * null.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = ProvideContextFactory.create(builder.appModule);
    // DoubleCheck locks around the first get, so even concurrent first calls produce one store,
    // built from the context and the AppModule's preference name.
    this.sharedPrefsStoreProvider =
        DoubleCheck.provider(
            PreferenceStoreFactory.create(
                provideContextProvider, ProvidePrefNameFactory.create(builder.appModule)));
    // Example: two gets here may give two AppPreferences objects, but both wrap the single
    // SharedPrefsStore held by the provider above.
    this.provideDataSourceProvider =
        ProvideRepositoryImplFactory.create(builder.appModule, sharedPrefsStoreProvider);
    // The headers depend only on the AppModule, through its API key.
    this.provideHeadersProvider =
        ProvideHeadersFactory.create(builder.appModule, ProvideApiKeyFactory.create(builder.appModule));
    // Members injection of the Retrofit service needs the prefs store, which is why
    // sharedPrefsStoreProvider is assigned before this line.
    this.retrofitApiServiceMembersInjector =
        RetrofitApiServiceMembersInjector.create(sharedPrefsStoreProvider);
    // Combines construction with members injection: the provider receives both the injector and
    // the headers.
    this.retrofitApiServiceProvider =
        RetrofitApiServiceProvider.create(retrofitApiServiceMembersInjector, provideHeadersProvider);
    // The ApiService comes from an AppModule provision over the Retrofit provider and is not
    // memoized in this class.
    this.provideRepositoryProvider =
        ProvideRepositoryFactory.create(builder.appModule, retrofitApiServiceProvider);
    // The Room store needs only the context and the database name, so nothing network-side is
    // needed before it.
    this.roomLocalStoreProvider =
        RoomLocalStoreFactory.create(
            provideContextProvider, ProvideDatabaseNameFactory.create(builder.appModule));
    // Exposes the Room store as a LocalStore through the AppModule.
    this.provideLocalStoreProvider =
        ProvideDbRepositoryFactory.create(builder.appModule, roomLocalStoreProvider);
    // Gathers the context, preferences, ApiService and LocalStore into the AppDataManager that
    // every screen and widget ends up using.
    this.appDataManagerProvider =
        AppDataManagerFactory.newInstance(
            provideContextProvider,
            provideDataSourceProvider,
            provideRepositoryProvider,
            provideLocalStoreProvider);
    // DoubleCheck makes this the one DataManager of the component; a second DaggerAppComponent
    // would build its own, together with its own prefs store.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ProvideRemoteDataFactory.create(builder.appModule, appDataManagerProvider));
  }

  /**
   * Each call builds a new ActivityComponentImpl, which creates all of its members injectors up
   * front; the DataManager and prefs store stay shared with this outer graph.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule module) {
    return new ActivityComponentImpl(module);
  }

  /**
   * Builds a fresh members injector on every call, unlike the screen injectors that
   * ActivityComponentImpl builds once; all three widget services read the same memoized
   * DataManager.
   */
  @Override
  public void inject(StackWidgetDestCardService service) {
    DestCardServiceMembersInjector.create(provideDataManagerProvider).injectMembers(service);
  }

  /**
   * Same pattern as the dest card service: only the DataManager is injected.
   */
  @Override
  public void inject(StackWidgetOriginCardService service) {
    OriginCardServiceMembersInjector.create(provideDataManagerProvider).injectMembers(service);
  }

  /**
   * The quick access widget service also draws only on the DataManager.
   */
  @Override
  public void inject(WidgetQuickAccessService service) {
    QuickAccessServiceMembersInjector.create(provideDataManagerProvider).injectMembers(service);
  }

  /**
   * Collects the AppModule, the only setting it has; a Builder can only be obtained through
   * DaggerAppComponent.builder.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppModule when appModule was never called, before any
     * provider is wired.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module fails here rather than in
     * build; calling it twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Per-screen graph. As a non-static inner class it reads provideDataManagerProvider from the
   * enclosing component, so every screen shares the app's single DataManager.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Source of every screen-level provision below, fixed for the life of this component.
     */
    private final ActivityModule activityModule;

    /**
     * SchedulerProvider taken from the activity module through ProvidePreferencesFactory; it is
     * the third argument of every presenter factory here.
     */
    private Provider<SchedulerProvider> createAppExecutorProvider;

    /**
     * CompositeDisposable provider and fourth argument of every presenter factory; there is no
     * DoubleCheck here, so whether presenters share one depends on the module.
     */
    private Provider<CompositeDisposable> createCompositeDisposableProvider;

    /**
     * Context from the activity module, used only to build the adapters and other context-built
     * members below.
     */
    private Provider<Context> getContextProvider;

    /**
     * Built from the module's AppCompatActivity and handed to every screen below that takes a
     * layout manager; it is not memoized in this class.
     */
    private Provider<LinearLayoutManager> provideLinearLayoutManagerProvider;

    /**
     * Shared by the charge code, direct charge, university payment, money transfer and three
     * charity fragments.
     */
    private Provider<ChargeAmountAdapter> provideChargeAmountAdapterProvider;

    /**
     * One members injector per screen type, each built once in initialize and reused by every
     * inject call on this component.
     */
    private MembersInjector<AddCreditActivity> addCreditActivityMembersInjector;

    private MembersInjector<AddNumberActivity> addNumberActivityMembersInjector;

    private MembersInjector<MobileNetAndChargeActivity> mobileNetAndChargeActivityMembersInjector;

    private MembersInjector<CharityUniversityActivity> charityUniversityActivityMembersInjector;

    private MembersInjector<MenuLoggedInFragment> menuLoggedInFragmentMembersInjector;

    private MembersInjector<WithBillIdFragment> withBillIdFragmentMembersInjector;

    private MembersInjector<ChargeCodeFragment> chargeCodeFragmentMembersInjector;

    private MembersInjector<DirectChargeFragment> directChargeFragmentMembersInjector;

    private MembersInjector<BuyNetPackageFragment> buyNetPackageFragmentMembersInjector;

    private MembersInjector<CharityUniversityPayFragment> charityUniversityPayFragmentMembersInjector;

    private MembersInjector<EditFullnameActivity> editFullnameActivityMembersInjector;

    private MembersInjector<FinancialDataActivity> financialDataActivityMembersInjector;

    private MembersInjector<BankCardsFragment> bankCardsFragmentMembersInjector;

    private MembersInjector<AddCardActivity> addCardActivityMembersInjector;

    private MembersInjector<ShebaListFragment> shebaListFragmentMembersInjector;

    private MembersInjector<AddShebaActivity> addShebaActivityMembersInjector;

    private MembersInjector<WithdrawalActivity> withdrawalActivityMembersInjector;

    private MembersInjector<TransactionsActivity> transactionsActivityMembersInjector;

    private MembersInjector<TransactionFragment> transactionFragmentMembersInjector;

    private MembersInjector<MoneyTransferActivity> moneyTransferActivityMembersInjector;

    private MembersInjector<InviteesFragment> inviteesFragmentMembersInjector;

    private MembersInjector<SubcategoriesActivity> subcategoriesActivityMembersInjector;

    private MembersInjector<SubcategoriesLevel2Activity> subcategoriesLevel2ActivityMembersInjector;

    private MembersInjector<MessagesFragment> messagesFragmentMembersInjector;

    private MembersInjector<ShowMessageActivity> showMessageActivityMembersInjector;

    private MembersInjector<PayingTheBillActivity> payingTheBillActivityMembersInjector;

    private MembersInjector<MobileFragment> mobileFragmentMembersInjector;

    private MembersInjector<IrancellFragment> irancellFragmentMembersInjector;

    private MembersInjector<MCIFragment> mciFragmentMembersInjector;

    private MembersInjector<ADSLAndWIMAXChargeActivity> adslAndWimaxChargeActivityMembersInjector;

    private MembersInjector<ADSLExtensionFragment> adslExtensionFragmentMembersInjector;

    private MembersInjector<BuyADSLVolumeFragment> buyAdslVolumeFragmentMembersInjector;

    private MembersInjector<WiMAXChargeFragment> wimaxChargeFragmentMembersInjector;

    private MembersInjector<CharitySadaghehActivity> charitySadaghehActivityMembersInjector;

    private MembersInjector<CharitySadaghehPayFragment> charitySadaghehPayFragmentMembersInjector;

    private MembersInjector<ImamZamanFragment> imamZamanFragmentMembersInjector;

    private MembersInjector<CharityDailyFragment> charityDailyFragmentMembersInjector;

    private MembersInjector<SettingActivity> settingActivityMembersInjector;

    private MembersInjector<QuickAccessActivity> quickAccessActivityMembersInjector;

    private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

    private MembersInjector<SavedNumbersActivity> savedNumbersActivityMembersInjector;

    private MembersInjector<SetReagentActivity> setReagentActivityMembersInjector;

    private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;

    private MembersInjector<AddUserIdActivity> addUserIdActivityMembersInjector;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

    private MembersInjector<VerifyPhoneNumberActivity> verifyPhoneNumberActivityMembersInjector;

    private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

    private MembersInjector<VerifyAccountActivity> verifyAccountActivityMembersInjector;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<VitrinFragment> vitrinFragmentMembersInjector;

    private MembersInjector<CreditFragment> creditFragmentMembersInjector;

    /**
     * The module is null-checked and stored before initialize runs, because every factory there
     * reads activityModule.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    /**
     * Each presenter factory takes, in order, a no-op members injector, the shared DataManager,
     * the scheduler provider and the disposable provider; most are then wrapped in a provision on
     * activityModule before the screen's members injector receives them.
     */
    private void initialize() {
      // The four shared providers are assigned first, since almost every injector below captures
      // them.
      this.createAppExecutorProvider = ProvidePreferencesFactory.create(activityModule);
      this.createCompositeDisposableProvider = CompositeDisposableProvider.create(activityModule);
      this.getContextProvider = ContextProvider.create(activityModule);
      // The layout manager is built from the activity as the module provides it.
      this.provideLinearLayoutManagerProvider =
          LinearLayoutManagerFactory.create(
              activityModule, ProvideAppCompatActivityFactory.create(activityModule));
      // MembersInjectors.noOp injects nothing into the presenter after construction, so only its
      // constructor arguments reach it.
      this.addCreditActivityMembersInjector =
          AddCreditActivity_MembersInjector.create(
              CreditAddPresenterFactory.create(
                  activityModule,
                  AddPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Must stay above chargeCodeFragmentMembersInjector, its first user; moving it lower would
      // hand null to that injector and to the six others that take it.
      this.provideChargeAmountAdapterProvider =
          ChargeAmountAdapterProvider.create(activityModule, getContextProvider);
      // Presenter-only screen: AddNumberPresenterImpl goes through the module's
      // NumbersAddProvider.
      this.addNumberActivityMembersInjector =
          AddNumberActivity_MembersInjector.create(
              NumbersAddProvider.create(
                  activityModule,
                  AddNumberPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // No module provision here: the presenter factory feeds the members injector directly.
      this.mobileNetAndChargeActivityMembersInjector =
          MobileNetAndChargeActivity_MembersInjector.create(
              MobileNetAndChargePresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideDataManagerProvider,
                  createAppExecutorProvider,
                  createCompositeDisposableProvider));
      // Like the screen above, this presenter factory is not wrapped by the module.
      this.charityUniversityActivityMembersInjector =
          CharityUniversityMembersInjector.create(
              CharityUniversityPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideDataManagerProvider,
                  createAppExecutorProvider,
                  createCompositeDisposableProvider));
      // The drawer fragment's presenter goes through DrawerPresenterFactory on the module.
      this.menuLoggedInFragmentMembersInjector =
          MenuLoggedInFragment_MembersInjector.create(
              DrawerPresenterFactory.create(
                  activityModule,
                  DrawerPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Bill-id fragment: presenter only, through ProvideBillFactory.
      this.withBillIdFragmentMembersInjector =
          WithBillIdFragmentMembersInjector.create(
              ProvideBillFactory.create(
                  activityModule,
                  BillPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Arguments follow the injector's order: presenter, charge amount adapter, layout manager.
      this.chargeCodeFragmentMembersInjector =
          ChargeCodeFragmentMembersInjector.create(
              ChargeCodeProvider.create(
                  activityModule,
                  ChargeCodePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // The inner factory is written with its full package because another
      // DirectChargePresenterFactory, from di.factory, is imported under the same simple name.
      this.directChargeFragmentMembersInjector =
          DirectChargeFragmentMembersInjector.create(
              DirectChargePresenterFactory.create(
                  activityModule,
                  ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargePresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // Two context-built adapters, periods then packages, sit between the presenter and the
      // layout manager, in that order.
      this.buyNetPackageFragmentMembersInjector =
          BuyNetPackageFragment_MembersInjector.create(
              InternetPackageProvider.create(
                  activityModule,
                  BuyNetPackagePresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              NetPackagePeriodsAdapterFactory.create(activityModule, getContextProvider),
              NetPackagesAdapterFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Reuses the charge amount adapter provider built for the phone fragments.
      this.charityUniversityPayFragmentMembersInjector =
          CharityUniversityPayFragment_MembersInjector.create(
              UniversityPaymentProvider.create(
                  activityModule,
                  PaymentPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // Presenter-only screen wrapped by EditNamePresenterFactory on the module.
      this.editFullnameActivityMembersInjector =
          EditFullnameActivity_MembersInjector.create(
              EditNamePresenterFactory.create(
                  activityModule,
                  EditFullnamePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The financial data activity receives only its presenter.
      this.financialDataActivityMembersInjector =
          FinancialDataActivity_MembersInjector.create(
              FinancialPresenterFactory.create(
                  activityModule,
                  FinancialDataPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The card list gets a context-built adapter from BankCardAdapterProvider and the shared
      // layout manager.
      this.bankCardsFragmentMembersInjector =
          BankCardsFragment_MembersInjector.create(
              CardProvider.create(
                  activityModule,
                  BankCardsPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              BankCardAdapterProvider.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Presenter-only screen through CardAddProvider.
      this.addCardActivityMembersInjector =
          AddCardActivity_MembersInjector.create(
              CardAddProvider.create(
                  activityModule,
                  AddCardPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The second member comes from FinancialManagerProvider, built from the module and the
      // screen context.
      this.shebaListFragmentMembersInjector =
          ShebaListFragment_MembersInjector.create(
              ProvideShebaFactory.create(
                  activityModule,
                  ShebaListPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              FinancialManagerProvider.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Presenter-only screen through ShebaAddProvider.
      this.addShebaActivityMembersInjector =
          AddShebaActivity_MembersInjector.create(
              ShebaAddProvider.create(
                  activityModule,
                  AddShebaPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Like the mobile and university screens, the presenter factory goes straight into the
      // injector with no module provision.
      this.withdrawalActivityMembersInjector =
          WithdrawalActivityMembersInjector.create(
              WithdrawalPresenterFactory.create(
                  MembersInjectors.noOp(),
                  provideDataManagerProvider,
                  createAppExecutorProvider,
                  createCompositeDisposableProvider));
      // The transactions activity gets only its presenter, through
      // ProvideTransactionPresenterFactory.
      this.transactionsActivityMembersInjector =
          TransactionsActivity_MembersInjector.create(
              ProvideTransactionPresenterFactory.create(
                  activityModule,
                  TransactionsPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The payments fragment adds a context-built member from ProvideTransactionFactory and the
      // layout manager.
      this.transactionFragmentMembersInjector =
          TransactionFragment_MembersInjector.create(
              PaymentsPresenterFactory.create(
                  activityModule,
                  TransactionPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              ProvideTransactionFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Money transfer takes the same three members as the charge fragments: presenter, charge
      // amount adapter, layout manager.
      this.moneyTransferActivityMembersInjector =
          MoneyTransferActivity_MembersInjector.create(
              MoneyTransferPresenterFactory.create(
                  activityModule,
                  MoneyTransferPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // InviteesContract_Factory serves as the presenter factory here, wrapped by
      // InviteesPresenterFactory; InviteesModelFactory supplies the context-built member.
      this.inviteesFragmentMembersInjector =
          InviteesFragment_MembersInjector.create(
              InviteesPresenterFactory.create(
                  activityModule,
                  InviteesContract_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              InviteesModelFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // The first subcategory level follows the list pattern: presenter, context-built member,
      // layout manager.
      this.subcategoriesActivityMembersInjector =
          SubcategoriesActivity_MembersInjector.create(
              ProvideSubcategoriesPresenterFactory.create(
                  activityModule,
                  SubcategoriesPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              ProvideSubcategoriesFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // The second level repeats that pattern with its own factories.
      this.subcategoriesLevel2ActivityMembersInjector =
          SubcategoriesLevel2Activity_MembersInjector.create(
              ProvideSubcategoriesLevel2PresenterFactory.create(
                  activityModule,
                  SubcategoriesLevel2PresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              ProvideSubcategoriesLevel2Factory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // The message list follows the same three-member pattern.
      this.messagesFragmentMembersInjector =
          MessagesFragment_MembersInjector.create(
              MessagesPresenterFactory.create(
                  activityModule,
                  MessagesPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              MessagesModelFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Showing one message needs only a presenter.
      this.showMessageActivityMembersInjector =
          ShowMessageActivityInjector.create(
              ProvideMessagesShowFactory.create(
                  activityModule,
                  ShowMessagePresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The bill activity's presenter goes through BillPresenterFactory on the module.
      this.payingTheBillActivityMembersInjector =
          PayingTheBillActivityInjector.create(
              BillPresenterFactory.create(
                  activityModule,
                  PayingTheBillPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The mobile bill fragment adds PhoneBillAdapterFactory's member and the layout manager.
      this.mobileFragmentMembersInjector =
          MobileFragment_MembersInjector.create(
              ProvideBillMobileFactory.create(
                  activityModule,
                  MobileBillPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              PhoneBillAdapterFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Full package again because di.factory's IrancellBillPresenterFactory is imported under the
      // same simple name.
      this.irancellFragmentMembersInjector =
          IrancellFragmentMembersInjector.create(
              IrancellBillPresenterFactory.create(
                  activityModule,
                  ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellBillPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The MCI bill fragment receives its presenter only.
      this.mciFragmentMembersInjector =
          MCIFragment_MembersInjector.create(
              MciBillPresenterFactory.create(
                  activityModule,
                  MciBillPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The ADSL and WiMAX activity receives its presenter only, through ProvideAdslWimaxFactory.
      this.adslAndWimaxChargeActivityMembersInjector =
          ADSLAndWIMAXChargeActivityMembersInjector.create(
              ProvideAdslWimaxFactory.create(
                  activityModule,
                  ADSLAndWIMAXChargePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The extension fragment is presenter-only as well.
      this.adslExtensionFragmentMembersInjector =
          ADSLExtensionFragmentMembersInjector.create(
              ProvideAdslExtensionFactory.create(
                  activityModule,
                  ADSLExtensionPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The volume fragment adds ProvideAdslVolumeAdapterFactory's member and the layout manager.
      this.buyAdslVolumeFragmentMembersInjector =
          BuyADSLVolumeFragment_MembersInjector.create(
              AdslVolumeProvider.create(
                  activityModule,
                  ADSLVolumePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              ProvideAdslVolumeAdapterFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // The WiMAX fragment is presenter-only, through ProvideWimaxFactory.
      this.wimaxChargeFragmentMembersInjector =
          WiMAXChargeFragmentInjector.create(
              ProvideWimaxFactory.create(
                  activityModule,
                  WiMAXChargePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.charitySadaghehActivityMembersInjector =
          CharitySadaghehActivity_MembersInjector.create(
              CharityUniversityPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideDataManagerProvider,
                  createAppExecutorProvider,
                  createCompositeDisposableProvider));
      // Full package because the university PaymentPresenterFactory is imported under the same
      // simple name.
      this.charitySadaghehPayFragmentMembersInjector =
          CharitySadaghehPayFragment_MembersInjector.create(
              CharityPaymentProvider.create(
                  activityModule,
                  ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.PaymentPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // CharityPayPresenterFactory builds this presenter, wrapped by ImamZamanPresenterFactory.
      this.imamZamanFragmentMembersInjector =
          ImamZamanFragmentInjector.create(
              ImamZamanPresenterFactory.create(
                  activityModule,
                  CharityPayPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // The daily charity fragment takes the same three-member shape as the other charity
      // fragments.
      this.charityDailyFragmentMembersInjector =
          CharityDailyFragment_MembersInjector.create(
              CharityDailyProvider.create(
                  activityModule,
                  CharityDailyPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideChargeAmountAdapterProvider,
              provideLinearLayoutManagerProvider);
      // The settings activity receives its presenter only.
      this.settingActivityMembersInjector =
          SettingActivityInjector.create(
              ProvideSettingFactory.create(
                  activityModule,
                  SettingPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // QuickAccessActivityFactory acts as the members injector here: presenter, context-built
      // adapter, layout manager.
      this.quickAccessActivityMembersInjector =
          QuickAccessActivityFactory.create(
              ProvideVitrinAccessFactory.create(
                  activityModule,
                  QuickAccessPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              QuickAccessActivityAdapterFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Change password is presenter-only.
      this.changePasswordActivityMembersInjector =
          ChangePasswordActivity_MembersInjector.create(
              ChangePassProvider.create(
                  activityModule,
                  ChangePasswordPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Saved numbers follow the list pattern with ProvideNumbersFactory's member.
      this.savedNumbersActivityMembersInjector =
          SavedNumbersActivity_MembersInjector.create(
              ProvideNumbersPresenterFactory.create(
                  activityModule,
                  SavedNumbersPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              ProvideNumbersFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Setting the reagent is presenter-only.
      this.setReagentActivityMembersInjector =
          SetReagentActivity_MembersInjector.create(
              ProvideReagentFactory.create(
                  activityModule,
                  SetReagentPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // ProvideChannelFactory wraps the user presenter, and ProvideUserFactory supplies the
      // context-built member.
      this.userProfileActivityMembersInjector =
          UserProfileActivity_MembersInjector.create(
              ProvideChannelFactory.create(
                  activityModule,
                  UserPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              ProvideUserFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider);
      // Adding a user id is presenter-only.
      this.addUserIdActivityMembersInjector =
          AddUserIdActivity_MembersInjector.create(
              UserIdAddProvider.create(
                  activityModule,
                  AddUserIdPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Splash is presenter-only.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              ProvideSplashFactory.create(
                  activityModule,
                  SplashPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Login is presenter-only, through LoginPresenterFactory.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              LoginPresenterFactory.create(
                  activityModule,
                  LoginPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Forgotten password is presenter-only, through ForgottenPresenterFactory.
      this.forgetPasswordActivityMembersInjector =
          ForgetPasswordActivity_MembersInjector.create(
              ForgottenPresenterFactory.create(
                  activityModule,
                  ForgetPasswordPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.verifyPhoneNumberActivityMembersInjector =
          VerifyPhoneNumberActivity_MembersInjector.create(
              ProvideVerifyAccountFactory.create(
                  activityModule,
                  VerifyAccountPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // Sign-up is presenter-only, through ProvideSignupFactory.
      this.signUpActivityMembersInjector =
          SignUpActivity_MembersInjector.create(
              ProvideSignupFactory.create(
                  activityModule,
                  SignUpPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.verifyAccountActivityMembersInjector =
          VerifyAccountActivityMembersInjector.create(
              ProvideVerifyAccountFactory.create(
                  activityModule,
                  VerifyAccountPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // MainActivity gets its presenter and the shared layout manager, in that order.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              MainPresenterFactory.create(
                  activityModule,
                  MainPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              provideLinearLayoutManagerProvider);
      // The argument order differs from the other list screens: adapter, layout manager, then
      // presenter, matching VitrinFragmentMembersInjector.create.
      this.vitrinFragmentMembersInjector =
          VitrinFragmentMembersInjector.create(
              ProvideVitrinFactory.create(activityModule, getContextProvider),
              provideLinearLayoutManagerProvider,
              ProvideVitrinPresenterFactory.create(
                  activityModule,
                  VitrinPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      // The second member is a Handler from the activity module instead of an adapter.
      this.creditFragmentMembersInjector =
          CreditFragment_MembersInjector.create(
              CreditPresenterFactory.create(
                  activityModule,
                  CreditPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)),
              HandlerFactory.create(activityModule));
    }

    /**
     * Delegates to the injector built in initialize; the presenter and the other members are taken
     * from their providers during this call.
     */
    @Override
    public void inject(AddCreditActivity activity) {
      addCreditActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddNumberActivity activity) {
      addNumberActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MobileNetAndChargeActivity activity) {
      mobileNetAndChargeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CharityUniversityActivity activity) {
      charityUniversityActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MenuLoggedInFragment fragment) {
      menuLoggedInFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WithBillIdFragment fragment) {
      withBillIdFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChargeCodeFragment fragment) {
      chargeCodeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DirectChargeFragment fragment) {
      directChargeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BuyNetPackageFragment fragment) {
      buyNetPackageFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CharityUniversityPayFragment fragment) {
      charityUniversityPayFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EditFullnameActivity activity) {
      editFullnameActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FinancialDataActivity activity) {
      financialDataActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BankCardsFragment fragment) {
      bankCardsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AddCardActivity activity) {
      addCardActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ShebaListFragment fragment) {
      shebaListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AddShebaActivity activity) {
      addShebaActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The withdrawal presenter reaches the activity with no module provision in between.
     */
    @Override
    public void inject(WithdrawalActivity activity) {
      withdrawalActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TransactionsActivity activity) {
      transactionsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TransactionFragment fragment) {
      transactionFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MoneyTransferActivity activity) {
      moneyTransferActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InviteesFragment fragment) {
      inviteesFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SubcategoriesActivity activity) {
      subcategoriesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SubcategoriesLevel2Activity activity) {
      subcategoriesLevel2ActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MessagesFragment fragment) {
      messagesFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ShowMessageActivity activity) {
      showMessageActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PayingTheBillActivity activity) {
      payingTheBillActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MobileFragment fragment) {
      mobileFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(IrancellFragment fragment) {
      irancellFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MCIFragment fragment) {
      mciFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ADSLAndWIMAXChargeActivity activity) {
      adslAndWimaxChargeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ADSLExtensionFragment fragment) {
      adslExtensionFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BuyADSLVolumeFragment fragment) {
      buyAdslVolumeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WiMAXChargeFragment fragment) {
      wimaxChargeFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Delegates like the other inject methods; the presenter again skips any module provision.
     */
    @Override
    public void inject(CharitySadaghehActivity activity) {
      charitySadaghehActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CharitySadaghehPayFragment fragment) {
      charitySadaghehPayFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ImamZamanFragment fragment) {
      imamZamanFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CharityDailyFragment fragment) {
      charityDailyFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SettingActivity activity) {
      settingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(QuickAccessActivity activity) {
      quickAccessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      changePasswordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SavedNumbersActivity activity) {
      savedNumbersActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SetReagentActivity activity) {
      setReagentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserProfileActivity activity) {
      userProfileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddUserIdActivity activity) {
      addUserIdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      splashActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ForgetPasswordActivity activity) {
      forgetPasswordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VerifyPhoneNumberActivity activity) {
      verifyPhoneNumberActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SignUpActivity activity) {
      signUpActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VerifyAccountActivity activity) {
      verifyAccountActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Injects both the presenter and the layout manager into MainActivity.
     */
    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VitrinFragment fragment) {
      vitrinFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CreditFragment fragment) {
      // CreditFragment receives its presenter and the module's Handler through the injector built
      // last in initialize.
      creditFragmentMembersInjector.injectMembers(fragment);
    }
  }
}
