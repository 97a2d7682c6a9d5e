/*
 * Supplies ChargeCodePresenterImpl instances for Dagger. get builds a new presenter from the
 * current values of the three providers, passes it through the members injector and returns it.
 * create is a static shortcut to the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class ChargeCodePresenter_Factory<V extends ChargeCodeView> implements dagger.internal.Factory {
  private final dagger.MembersInjector<ChargeCodePresenterImpl<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ChargeCodePresenter_Factory(
      dagger.MembersInjector<ChargeCodePresenterImpl<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These checks run only when Java assertions are enabled. Without them a null is stored and
    // fails only when get first uses it.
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
  public ChargeCodePresenterImpl<V> get() {
    // Each call builds a new presenter and pulls new values from every provider; nothing is cached
    // here, so any reuse depends on the caller's scope.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new ChargeCodePresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Only forwards its arguments to the constructor, with the result typed for the view parameter
   * V.
   */
  public static <V extends ChargeCodeView> dagger.internal.Factory<ChargeCodePresenterImpl<V>> create(
      dagger.MembersInjector<ChargeCodePresenterImpl<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ChargeCodePresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
