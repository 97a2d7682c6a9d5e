package ir.mimelin.android.app.ui.vitrin.bill.bill;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Factory that builds a new BillPresenter every time it is asked, taking each dependency from its
 * provider at that moment.
 */
public final class BillPresenter_Factory<V extends WithBillIdView> implements b.a.b_2<BillPresenter<V>> {
  private final b.a_2<BillPresenter<V>> membersInjector;

  private final javax.a.a_2<DataManager> dataManagerProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<io.reactivex.b.a_2> disposablesProvider;

  public BillPresenter_Factory(
          b.a_2<BillPresenter<V>> membersInjector,
          javax.a.a_2<DataManager> dataManagerProvider,
          javax.a.a_2<SchedulerProvider> schedulerProvider,
          javax.a.a_2<io.reactivex.b.a_2> disposablesProvider) {
    // These checks only run when assertions are enabled. Otherwise null providers are stored and
    // fail later, when a presenter is created.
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
  public BillPresenter<V> a() {
    return newBillPresenter();
  }

  // creates the presenter and passes it through the members injector
  public BillPresenter<V> newBillPresenter() {
    // The constructor gets its three dependencies first, and the members injector then fills in
    // the remaining fields on that instance.
    return b.a.c_2.a(
            membersInjector,
        new BillPresenter<V>(
            dataManagerProvider.a(), schedulerProvider.a(), disposablesProvider.a()));
  }


  /**
   * Static entry point that returns the factory under its interface type. It does the same as
   * calling the constructor.
   */
  public static <V extends WithBillIdView> b.a.b_2<BillPresenter<V>> create(
          b.a_2<BillPresenter<V>> membersInjector,
          javax.a.a_2<DataManager> dataManagerProvider,
          javax.a.a_2<SchedulerProvider> schedulerProvider,
          javax.a.a_2<io.reactivex.b.a_2> disposablesProvider) {
    return new BillPresenter_Factory<V>(
            membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
  }
}
