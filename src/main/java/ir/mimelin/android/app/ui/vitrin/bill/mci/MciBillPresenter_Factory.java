package ir.mimelin.android.app.ui.vitrin.bill.mci;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Builds presenters for injection, passing each new instance through presenterProvider before it
 * is returned.
 */
public final class MciBillPresenter_Factory<V extends MCIFragmentView> implements b.a.b_2<MciBillPresenter<V>> {
  private static final boolean assertionsOff;
  private final b.a_2<MciBillPresenter<V>> presenterProvider;
  private final javax.a.a_2<DataManager> dataManagerProvider;
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;
  private final javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider;

  static {
    // Fixed to true, so none of the null checks in the constructor ever throw.
    assertionsOff = true;
  }

  public MciBillPresenter_Factory(
      b.a_2<MciBillPresenter<V>> presenterProvider,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
    if (!assertionsOff && dataManagerProvider == null) {
      throw new AssertionError();
    }
    this.dataManagerProvider = dataManagerProvider;
    if (!assertionsOff && schedulerProvider == null) {
      throw new AssertionError();
    }
    this.schedulerProvider = schedulerProvider;
    if (!assertionsOff && compositeDisposableProvider == null) {
      throw new AssertionError();
    }
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MciBillPresenter<V> a() {
    return createPresenter();
  }
  
  public MciBillPresenter<V> createPresenter(){
	    // A new presenter is created on every call, each with values freshly taken from the three
	    // providers; b.a.c_2.a then receives presenterProvider together with that instance.
	    return b.a.c_2.a(presenterProvider, new MciBillPresenter<V>(
			        dataManagerProvider.a(),
			        schedulerProvider.a(),
			        compositeDisposableProvider.a()));
  }

  /**
   * Static entry point; same as calling the constructor, with V inferred from the caller.
   */
  public static <V extends MCIFragmentView> b.a.b_2<MciBillPresenter<V>> create(
      b.a_2<MciBillPresenter<V>> presenterProvider,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    return new MciBillPresenter_Factory<V>(
        presenterProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
