/*
 * Dagger factory for SubcategoriesLevel2PresenterImpl. It stores a members injector and providers
 * for the data manager, scheduler provider and composite disposable. Every get call builds a new
 * presenter from the providers' values and passes it through the members injector before returning
 * it. The static create method is the usual way to build the factory.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class SubcategoriesLevel2PresenterFactory<V extends SubcategoriesLevel2View>
  implements dagger.internal.Factory<SubcategoriesLevel2PresenterImpl<V>> {
  private final dagger.MembersInjector<SubcategoriesLevel2PresenterImpl<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public SubcategoriesLevel2PresenterFactory(dagger.MembersInjector<SubcategoriesLevel2PresenterImpl<V>> membersInjector,
                                             javax.inject.Provider<DataManager> dataManagerProvider,
                                             javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                             javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // The null checks here run only when Java assertions are enabled. Without them, a null
    // provider is stored and only fails when newInstance calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SubcategoriesLevel2PresenterImpl<V> get() {
    return newInstance();
  }

  /**
   * The constructor arguments are fetched from the providers at this point. Member injection runs
   * on the finished object, so injected fields are set after the constructor has run.
   */
  public SubcategoriesLevel2PresenterImpl<V> newInstance() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SubcategoriesLevel2PresenterImpl(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Builds a factory typed by the caller's view type. The arguments are the same as for the public
   * constructor.
   */
  public static <V extends SubcategoriesLevel2View> dagger.internal.Factory<SubcategoriesLevel2PresenterImpl<V>> create(
          dagger.MembersInjector<SubcategoriesLevel2PresenterImpl<V>> membersInjector,
          javax.inject.Provider<DataManager> dataManagerProvider,
          javax.inject.Provider<SchedulerProvider> schedulerProvider,
          javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new SubcategoriesLevel2PresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
