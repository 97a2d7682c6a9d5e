/*
 * Supplies InviteesContract instances to Dagger by constructor injection followed by member
 * injection. get builds the presenter from the three providers and then runs the members injector
 * on it. create is a static shorthand for the constructor.
 */
package ir.mimelin.android.app.ui.invitees;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Each call produces a new InviteesContract, and its three constructor dependencies are requested
 * from their providers every time.
 */
public final class InviteesContract_Factory<V extends InviteesView> implements dagger.internal.Factory<InviteesContract<V>> {
  private final dagger.MembersInjector<InviteesContract<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public InviteesContract_Factory(
      dagger.MembersInjector<InviteesContract<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, when get calls it.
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
  public InviteesContract<V> get() {
    // Construction comes first, so injectMembers receives a fully built object, and its return
    // value is the instance handed out.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new InviteesContract<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor; the caller fixes the view type V.
   */
  public static <V extends InviteesView> dagger.internal.Factory<InviteesContract<V>> create(
      dagger.MembersInjector<InviteesContract<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new InviteesContract_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
