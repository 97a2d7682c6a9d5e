/*
 * Dagger factory that builds a BillPresenter from three providers and then runs the members
 * injector on it. Each get pulls fresh values from the providers and returns a new presenter;
 * create is a static shortcut to the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class BillPresenter_Factory<V extends WithBillIdView> implements dagger.internal.Factory<BillPresenter<V>> {
  /**
   * Applied after construction, so member injection happens once the constructor arguments are
   * already set.
   */
  private final dagger.MembersInjector<BillPresenter<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  public BillPresenter_Factory(
          dagger.MembersInjector<BillPresenter<V>> membersInjector,
          javax.inject.Provider<DataManager> dataManagerProvider,
          javax.inject.Provider<SchedulerProvider> schedulerProvider,
          javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and only fails later, in newBillPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposablesProvider != null;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public BillPresenter<V> get() {
    // Nothing is cached here, so every call constructs a new presenter.
    return newBillPresenter();
  }

  // creates the presenter and passes it through the members injector
  public BillPresenter<V> newBillPresenter() {
    // injectMembers injects into the given instance and returns that same instance.
    return dagger.internal.MembersInjectors.injectMembers(
            membersInjector,
        new BillPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get()));
  }


  public static <V extends WithBillIdView> dagger.internal.Factory<BillPresenter<V>> create(
          dagger.MembersInjector<BillPresenter<V>> membersInjector,
          javax.inject.Provider<DataManager> dataManagerProvider,
          javax.inject.Provider<SchedulerProvider> schedulerProvider,
          javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    return new BillPresenter_Factory<V>(
            membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
  }
}
