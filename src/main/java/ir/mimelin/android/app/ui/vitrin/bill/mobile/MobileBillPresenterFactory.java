/*
 * Builds a new MobileBillPresenterImpl on each request. The three constructor arguments are taken
 * from their providers at that moment, and the new object is then run through the members injector
 * before it is returned. Nothing is cached, so every get() yields a separate presenter with its
 * own composite disposable.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class MobileBillPresenterFactory<V extends MobileBillView> implements dagger.internal.Factory<MobileBillPresenterImpl<V>> {
  private final dagger.MembersInjector<MobileBillPresenterImpl<V>> membersInjector;
  private final javax.inject.Provider<DataManager> dataManagerProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public MobileBillPresenterFactory(
      dagger.MembersInjector<MobileBillPresenterImpl<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and surfaces only when newPresenter uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposableProvider != null;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public MobileBillPresenterImpl<V> get() {
    return newPresenter();
  }

  /**
   * Construction comes first so the dependencies are set before injectMembers runs; the injector
   * then fills whatever members it covers on the finished object.
   */
  public MobileBillPresenterImpl<V> newPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new MobileBillPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get()));
  }

  /**
   * Static entry point that returns the factory as the Factory interface; it does nothing beyond
   * calling the constructor with the same four arguments.
   */
  public static <V extends MobileBillView> dagger.internal.Factory<MobileBillPresenterImpl<V>> create(
      dagger.MembersInjector<MobileBillPresenterImpl<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new MobileBillPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, disposableProvider);
  }
}
