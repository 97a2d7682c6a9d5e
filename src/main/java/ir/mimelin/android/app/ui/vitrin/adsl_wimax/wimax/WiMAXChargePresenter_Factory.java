/*
 * Builds a new WiMAXChargePresenterImpl on each get call. It pulls a DataManager,
 * SchedulerProvider and CompositeDisposable from their providers, constructs the presenter with
 * them, then runs the members injector over the result. Nothing is cached here, so whether callers
 * share one presenter depends on how this factory is wrapped. The static create method is the way
 * in, and get and createPresenter return the same thing.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class WiMAXChargePresenter_Factory<V extends WiMAXChargeView> implements Factory<WiMAXChargePresenterImpl<V>> {
  private final MembersInjector<WiMAXChargePresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WiMAXChargePresenter_Factory(
      MembersInjector<WiMAXChargePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts only run when Java assertions are enabled; with them off, a null provider is
    // stored and fails at the first get.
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
  public WiMAXChargePresenterImpl<V> get() {
    return createPresenter();
  }

  /**
   * Constructor arguments come first and member injection second, so injected fields can't be read
   * inside the constructor.
   */
  public WiMAXChargePresenterImpl<V> createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new WiMAXChargePresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends WiMAXChargeView> Factory<WiMAXChargePresenterImpl<V>> create(
      MembersInjector<WiMAXChargePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WiMAXChargePresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
