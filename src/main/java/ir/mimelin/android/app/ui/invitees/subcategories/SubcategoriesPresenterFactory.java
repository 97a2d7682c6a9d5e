/*
 * Dagger factory for SubcategoriesPresenterImpl. It keeps a members injector and one provider for
 * each constructor argument: the data manager, the scheduler provider and the composite
 * disposable. Each call to get builds a new presenter from the providers' current values and then
 * runs the members injector on it. Nothing is cached here, so any scoping has to come from the
 * component that uses the factory.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class SubcategoriesPresenterFactory<V extends SubcategoriesView>
  implements dagger.internal.Factory<SubcategoriesPresenterImpl<V>> {
  private final dagger.MembersInjector<SubcategoriesPresenterImpl<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public SubcategoriesPresenterFactory(dagger.MembersInjector<SubcategoriesPresenterImpl<V>> membersInjector,
                                       javax.inject.Provider<DataManager> dataManagerProvider,
                                       javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                       javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These asserts check only when the JVM has assertions enabled. Otherwise a null provider
    // fails later, inside get.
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
  public SubcategoriesPresenterImpl<V> get() {
    return newInstance();
  }

  /**
   * The constructor runs first with values pulled from the three providers, then the members
   * injector fills any injected fields on the new instance.
   */
  public SubcategoriesPresenterImpl<V> newInstance() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SubcategoriesPresenterImpl(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that wraps the same four arguments in a new factory, so callers depend on
   * the Factory interface rather than on this class.
   */
  public static <V extends SubcategoriesView> dagger.internal.Factory<SubcategoriesPresenterImpl<V>> create(
          dagger.MembersInjector<SubcategoriesPresenterImpl<V>> membersInjector,
          javax.inject.Provider<DataManager> dataManagerProvider,
          javax.inject.Provider<SchedulerProvider> schedulerProvider,
          javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new SubcategoriesPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
