/*
 * Builds the bill presenter for Dagger: each get() takes a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers, constructs the presenter with them, then runs the
 * members injector over it before returning it. The static create method wraps the four inputs in
 * a new factory.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class IrancellBillPresenterFactory<V extends IrancellView> implements Factory<IrancellBillPresenter<V>> {
  /**
   * Applied after construction, so any field or method injection on the presenter has already run
   * on the instance get() returns.
   */
  private final MembersInjector<IrancellBillPresenter<V>> lazyIrancellBillPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public IrancellBillPresenterFactory(
      MembersInjector<IrancellBillPresenter<V>> lazyIrancellBillPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts reject null inputs only when the JVM runs with assertions enabled; otherwise a
    // null is stored and fails later when get() uses it.
    assert lazyIrancellBillPresenterMembersInjector != null;
    this.lazyIrancellBillPresenterMembersInjector = lazyIrancellBillPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Each provider is called once per presenter; whether it hands back a shared or a new object
   * depends on its binding, not on this method.
   */
  @Override
  public IrancellBillPresenter<V> get() {
    return MembersInjectors.injectMembers(
        lazyIrancellBillPresenterMembersInjector,
        new IrancellBillPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends IrancellView> Factory<IrancellBillPresenter<V>> create(
      MembersInjector<IrancellBillPresenter<V>> lazyIrancellBillPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new IrancellBillPresenterFactory<V>(
        lazyIrancellBillPresenterMembersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider);
  }
}
