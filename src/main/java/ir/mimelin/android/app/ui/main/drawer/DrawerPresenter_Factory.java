/*
 * Dagger factory that builds drawer presenters. Each get call creates a new DrawerContract from
 * the current values of the three providers, then runs the members injector on it before returning
 * it. Nothing is cached between calls.
 */
package ir.mimelin.android.app.ui.main.drawer;

import dagger.MembersInjector;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class DrawerPresenter_Factory<V extends DrawerView> implements dagger.internal.Factory {
  private final MembersInjector<DrawerContract<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public DrawerPresenter_Factory(
      MembersInjector<DrawerContract<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled (-ea); without that, a null provider
    // surfaces later as a NullPointerException in newInstance.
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
  public DrawerContract<V> get() {
    return newInstance();
  }

  /**
   * Constructor injection happens first, then member injection on the finished object, so injected
   * members see a fully constructed presenter.
   */
  public DrawerContract<V> newInstance() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new DrawerContract<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static creation hook; the type parameter lets the same factory serve whichever DrawerView
   * subtype is bound.
   */
  public static <V extends DrawerView> dagger.internal.Factory<DrawerContract<V>> create(
      MembersInjector<DrawerContract<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new DrawerPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
