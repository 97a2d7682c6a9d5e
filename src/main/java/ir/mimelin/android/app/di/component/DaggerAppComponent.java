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
import ir.mimelin.android.app.ui.widget.DestCardServiceMembersInjector;
import ir.mimelin.android.app.ui.widget.OriginCardServiceMembersInjector;
import ir.mimelin.android.app.ui.widget.QuickAccessServiceMembersInjector;
import ir.mimelin.android.app.ui.widget.StackWidgetDestCardService;
import ir.mimelin.android.app.ui.widget.StackWidgetOriginCardService;
import ir.mimelin.android.app.ui.widget.WidgetQuickAccessService;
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
import javax.inject.Provider;
import okhttp3.Headers;

/**
 * Hand-written in the shape Dagger generates: wires the checked-in factories and members
 * injectors. The preferences store and the DataManager are singletons of this graph.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SharedPrefsStore> sharedPrefsStoreProvider;

  private Provider<AppPreferences> provideDataSourceProvider;

  private Provider<Headers> provideHeadersProvider;

  private MembersInjector<RetrofitApiService> retrofitApiServiceMembersInjector;

  private Provider<RetrofitApiService> retrofitApiServiceProvider;

  private Provider<ApiService> provideRepositoryProvider;

  private Provider<RoomLocalStore> roomLocalStoreProvider;

  private Provider<LocalStore> provideLocalStoreProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideContextProvider = ProvideContextFactory.create(builder.appModule);
    this.sharedPrefsStoreProvider =
        DoubleCheck.provider(
            PreferenceStoreFactory.create(
                provideContextProvider, ProvidePrefNameFactory.create(builder.appModule)));
    this.provideDataSourceProvider =
        ProvideRepositoryImplFactory.create(builder.appModule, sharedPrefsStoreProvider);
    this.provideHeadersProvider =
        ProvideHeadersFactory.create(builder.appModule, ProvideApiKeyFactory.create(builder.appModule));
    this.retrofitApiServiceMembersInjector =
        RetrofitApiServiceMembersInjector.create(sharedPrefsStoreProvider);
    this.retrofitApiServiceProvider =
        RetrofitApiServiceProvider.create(retrofitApiServiceMembersInjector, provideHeadersProvider);
    this.provideRepositoryProvider =
        ProvideRepositoryFactory.create(builder.appModule, retrofitApiServiceProvider);
    this.roomLocalStoreProvider =
        RoomLocalStoreFactory.create(
            provideContextProvider, ProvideDatabaseNameFactory.create(builder.appModule));
    this.provideLocalStoreProvider =
        ProvideDbRepositoryFactory.create(builder.appModule, roomLocalStoreProvider);
    this.appDataManagerProvider =
        AppDataManagerFactory.newInstance(
            provideContextProvider,
            provideDataSourceProvider,
            provideRepositoryProvider,
            provideLocalStoreProvider);
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ProvideRemoteDataFactory.create(builder.appModule, appDataManagerProvider));
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule module) {
    return new ActivityComponentImpl(module);
  }

  @Override
  public void inject(StackWidgetDestCardService service) {
    DestCardServiceMembersInjector.create(provideDataManagerProvider).injectMembers(service);
  }

  @Override
  public void inject(StackWidgetOriginCardService service) {
    OriginCardServiceMembersInjector.create(provideDataManagerProvider).injectMembers(service);
  }

  @Override
  public void inject(WidgetQuickAccessService service) {
    QuickAccessServiceMembersInjector.create(provideDataManagerProvider).injectMembers(service);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private Provider<SchedulerProvider> createAppExecutorProvider;

    private Provider<CompositeDisposable> createCompositeDisposableProvider;

    private Provider<Context> getContextProvider;

    private Provider<LinearLayoutManager> provideLinearLayoutManagerProvider;

    private Provider<ChargeAmountAdapter> provideChargeAmountAdapterProvider;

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

    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    private void initialize() {
      this.createAppExecutorProvider = ProvidePreferencesFactory.create(activityModule);
      this.createCompositeDisposableProvider = CompositeDisposableProvider.create(activityModule);
      this.getContextProvider = ContextProvider.create(activityModule);
      this.provideLinearLayoutManagerProvider =
          LinearLayoutManagerFactory.create(
              activityModule, ProvideAppCompatActivityFactory.create(activityModule));
      this.addCreditActivityMembersInjector =
          AddCreditActivity_MembersInjector.create(
              CreditAddPresenterFactory.create(
                  activityModule,
                  AddPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.provideChargeAmountAdapterProvider =
          ChargeAmountAdapterProvider.create(activityModule, getContextProvider);
      this.addNumberActivityMembersInjector =
          AddNumberActivity_MembersInjector.create(
              NumbersAddProvider.create(
                  activityModule,
                  AddNumberPresenterImpl_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.mobileNetAndChargeActivityMembersInjector =
          MobileNetAndChargeActivity_MembersInjector.create(
              MobileNetAndChargePresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideDataManagerProvider,
                  createAppExecutorProvider,
                  createCompositeDisposableProvider));
      this.charityUniversityActivityMembersInjector =
          CharityUniversityMembersInjector.create(
              CharityUniversityPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideDataManagerProvider,
                  createAppExecutorProvider,
                  createCompositeDisposableProvider));
      this.menuLoggedInFragmentMembersInjector =
          MenuLoggedInFragment_MembersInjector.create(
              DrawerPresenterFactory.create(
                  activityModule,
                  DrawerPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.withBillIdFragmentMembersInjector =
          WithBillIdFragmentMembersInjector.create(
              ProvideBillFactory.create(
                  activityModule,
                  BillPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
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
      this.editFullnameActivityMembersInjector =
          EditFullnameActivity_MembersInjector.create(
              EditNamePresenterFactory.create(
                  activityModule,
                  EditFullnamePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.payingTheBillActivityMembersInjector =
          PayingTheBillActivityInjector.create(
              BillPresenterFactory.create(
                  activityModule,
                  PayingTheBillPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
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
      this.irancellFragmentMembersInjector =
          IrancellFragmentMembersInjector.create(
              IrancellBillPresenterFactory.create(
                  activityModule,
                  ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellBillPresenterFactory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.mciFragmentMembersInjector =
          MCIFragment_MembersInjector.create(
              MciBillPresenterFactory.create(
                  activityModule,
                  MciBillPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.adslAndWimaxChargeActivityMembersInjector =
          ADSLAndWIMAXChargeActivityMembersInjector.create(
              ProvideAdslWimaxFactory.create(
                  activityModule,
                  ADSLAndWIMAXChargePresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
      this.adslExtensionFragmentMembersInjector =
          ADSLExtensionFragmentMembersInjector.create(
              ProvideAdslExtensionFactory.create(
                  activityModule,
                  ADSLExtensionPresenter_Factory.create(
                      MembersInjectors.noOp(),
                      provideDataManagerProvider,
                      createAppExecutorProvider,
                      createCompositeDisposableProvider)));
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
    }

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
  }
}
