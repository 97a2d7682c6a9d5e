package ir.mimelin.android.app.ui.invitees.subcategories;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Factory that builds SubcategoriesPresenterImpl from three providers and then applies the members
 * injector to the new instance.
 */
public final class SubcategoriesPresenterFactory<V extends SubcategoriesView>
  implements b.a.b_2<SubcategoriesPresenterImpl<V>> {
  private final b.a_2<SubcategoriesPresenterImpl<V>> membersInjector;

  private final javax.a.a_2<DataManager> dataManagerProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider;

  public SubcategoriesPresenterFactory(b.a_2<SubcategoriesPresenterImpl<V>> membersInjector,
                                       javax.a.a_2<DataManager> dataManagerProvider,
                                       javax.a.a_2<SchedulerProvider> schedulerProvider,
                                       javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // on first use.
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
  public SubcategoriesPresenterImpl<V> a() {
    return newInstance();
  }

  /**
   * Each call asks every provider for a value, so whether dependencies are shared depends on those
   * providers.
   */
  public SubcategoriesPresenterImpl<V> newInstance() {
    return b.a.c_2.a(
        membersInjector,
        new SubcategoriesPresenterImpl(
            dataManagerProvider.a(), schedulerProvider.a(), compositeDisposableProvider.a()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static <V extends SubcategoriesView> b.a.b_2<SubcategoriesPresenterImpl<V>> create(
          b.a_2<SubcategoriesPresenterImpl<V>> membersInjector,
          javax.a.a_2<DataManager> dataManagerProvider,
          javax.a.a_2<SchedulerProvider> schedulerProvider,
          javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    return new SubcategoriesPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
