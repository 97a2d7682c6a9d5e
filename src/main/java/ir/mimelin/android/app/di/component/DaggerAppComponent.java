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
import ir.mimelin.android.app.di.factory.ContextProvider;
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

    private MembersInjector<AddCreditActivity> addCreditActivityMembersInjector;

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
    }

    @Override
    public void inject(AddCreditActivity activity) {
      addCreditActivityMembersInjector.injectMembers(activity);
    }
  }
}
