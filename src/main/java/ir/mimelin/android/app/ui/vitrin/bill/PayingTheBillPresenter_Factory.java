/*
 * Builds a new PayingTheBillPresenterImpl on each get call. It pulls a DataManager,
 * SchedulerProvider and CompositeDisposable from their providers, constructs the presenter with
 * them, then runs the members injector over the result. Nothing is cached here, so whether callers
 * share one presenter depends on how this factory is wrapped. The static create method is the way
 * in, and get and createPresenter return the same thing.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class PayingTheBillPresenter_Factory<V extends PayingTheBillView> implements Factory<PayingTheBillPresenterImpl<V>> {
  private final MembersInjector<PayingTheBillPresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PayingTheBillPresenter_Factory(
      MembersInjector<PayingTheBillPresenterImpl<V>> membersInjector,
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
  public PayingTheBillPresenterImpl<V> get() {
    return createPresenter();
  }

  /**
   * Constructor arguments come first and member injection second, so injected fields can't be read
   * inside the constructor.
   */
  public PayingTheBillPresenterImpl<V> createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PayingTheBillPresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends PayingTheBillView> Factory<PayingTheBillPresenterImpl<V>> create(
      MembersInjector<PayingTheBillPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PayingTheBillPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
