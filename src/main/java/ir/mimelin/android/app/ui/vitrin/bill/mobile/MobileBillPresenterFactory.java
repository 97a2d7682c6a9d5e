package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Builds a presenter from the three providers, then runs the members injector on it.
 */
public final class MobileBillPresenterFactory<V extends MobileBillView> implements b.a.b_2<MobileBillPresenterImpl<V>> {
  private final b.a_2<MobileBillPresenterImpl<V>> membersInjector;
  private final javax.a.a_2<DataManager> dataManagerProvider;
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;
  private final javax.a.a_2<io.reactivex.b.a_2> disposableProvider;

  public MobileBillPresenterFactory(
      b.a_2<MobileBillPresenterImpl<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<io.reactivex.b.a_2> disposableProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later
    // when used.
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
  public MobileBillPresenterImpl<V> a() {
    return newPresenter();
  }

  /**
   * Each call creates a new presenter with freshly provided dependencies.
   */
  public MobileBillPresenterImpl<V> newPresenter() {
    return b.a.c_2.a(
        membersInjector,
        new MobileBillPresenterImpl<V>(
            dataManagerProvider.a(), schedulerProvider.a(), disposableProvider.a()));
  }

  /**
   * Static entry point returning the factory through its provider interface.
   */
  public static <V extends MobileBillView> b.a.b_2<MobileBillPresenterImpl<V>> create(
      b.a_2<MobileBillPresenterImpl<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<io.reactivex.b.a_2> disposableProvider) {
    return new MobileBillPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, disposableProvider);
  }
}
