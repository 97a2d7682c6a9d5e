package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Factory that builds the presenter from its three providers and then runs the members injector on
 * it.
 */
public final class ChargeCodePresenter_Factory<V extends ChargeCodeView> implements b.a.b_2 {
  private final b.a_2<ChargeCodePresenterImpl<V>> membersInjector;

  private final javax.a.a_2<DataManager> dataManagerProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider;

  public ChargeCodePresenter_Factory(
      b.a_2<ChargeCodePresenterImpl<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    // These checks only run when Java assertions are enabled. Otherwise a null provider fails
    // later, inside get.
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
  public Object a() {
    return get();
  }

  public ChargeCodePresenterImpl<V> get() {
    // Each call asks every provider for a value and constructs a new presenter. Members are
    // injected after the constructor has run.
    return b.a.c_2.a(
        membersInjector,
        new ChargeCodePresenterImpl<V>(
            dataManagerProvider.a(),
            schedulerProvider.a(),
            compositeDisposableProvider.a()));
  }

  public static <V extends ChargeCodeView> b.a.b_2<ChargeCodePresenterImpl<V>> create(
      b.a_2<ChargeCodePresenterImpl<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    return new ChargeCodePresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
