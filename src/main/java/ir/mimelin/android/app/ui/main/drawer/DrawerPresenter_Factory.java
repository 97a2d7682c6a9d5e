package ir.mimelin.android.app.ui.main.drawer;

import b.a_2;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Every call to a or newInstance builds a new DrawerContract and requests fresh dependencies.
 * Nothing is cached here.
 */
public final class DrawerPresenter_Factory<V extends DrawerView> implements b.a.b_2 {
  private final a_2<DrawerContract<V>> membersInjector;

  private final javax.a.a_2<DataManager> dataManagerProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProviderProvider;

  private final javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider;

  public DrawerPresenter_Factory(
      a_2<DrawerContract<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProviderProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    // Java asserts run only when enabled at runtime, so otherwise a null provider surfaces on
    // first use instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DrawerContract<V> a() {
    return newInstance();
  }

  /**
   * Whether presenters share a data manager or composite disposable depends only on how those
   * providers are scoped.
   */
  public DrawerContract<V> newInstance() {
    return b.a.c_2.a(
        membersInjector,
        new DrawerContract<V>(
            dataManagerProvider.a(),
            schedulerProviderProvider.a(),
            compositeDisposableProvider.a()));
  }

  public static <V extends DrawerView> b.a.b_2<DrawerContract<V>> create(
      a_2<DrawerContract<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProviderProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    return new DrawerPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
