package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Factory that builds SubcategoriesLevel2PresenterImpl from three providers and then applies the
 * members injector to the new instance.
 */
public final class SubcategoriesLevel2PresenterFactory<V extends SubcategoriesLevel2View>
  implements b.a.b_2<SubcategoriesLevel2PresenterImpl<V>> {
  private final b.a_2<SubcategoriesLevel2PresenterImpl<V>> membersInjector;

  private final javax.a.a_2<DataManager> dataManagerProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider;

  public SubcategoriesLevel2PresenterFactory(b.a_2<SubcategoriesLevel2PresenterImpl<V>> membersInjector,
                                             javax.a.a_2<DataManager> dataManagerProvider,
                                             javax.a.a_2<SchedulerProvider> schedulerProvider,
                                             javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled.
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
  public SubcategoriesLevel2PresenterImpl<V> a() {
    return newInstance();
  }

  /**
   * A new presenter is built on every call, with fresh values taken from each provider.
   */
  public SubcategoriesLevel2PresenterImpl<V> newInstance() {
    return b.a.c_2.a(
        membersInjector,
        new SubcategoriesLevel2PresenterImpl(
            dataManagerProvider.a(), schedulerProvider.a(), compositeDisposableProvider.a()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static <V extends SubcategoriesLevel2View> b.a.b_2<SubcategoriesLevel2PresenterImpl<V>> create(
          b.a_2<SubcategoriesLevel2PresenterImpl<V>> membersInjector,
          javax.a.a_2<DataManager> dataManagerProvider,
          javax.a.a_2<SchedulerProvider> schedulerProvider,
          javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    return new SubcategoriesLevel2PresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
