/*
 * Builds MciBillPresenter instances for Dagger. It holds one members injector and three providers.
 * Each request for a presenter constructs a new one from freshly obtained provider values and
 * passes it, with the members injector, through MembersInjectors.injectMembers before returning
 * it.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class MciBillPresenter_Factory<V extends MCIFragmentView> implements dagger.internal.Factory<MciBillPresenter<V>> {
  /**
   * The static block sets this to true, so none of the null checks in the constructor throws, and
   * the arguments are stored as given.
   */
  private static final boolean assertionsOff;
  /**
   * This field is a MembersInjector rather than a Provider, and createPresenter applies it to each
   * new presenter.
   */
  private final dagger.MembersInjector<MciBillPresenter<V>> presenterProvider;
  private final javax.inject.Provider<DataManager> dataManagerProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  static {
    assertionsOff = true;
  }

  public MciBillPresenter_Factory(
      dagger.MembersInjector<MciBillPresenter<V>> presenterProvider,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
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
  public MciBillPresenter<V> get() {
    // get delegates to createPresenter, so each call yields a distinct presenter rather than a
    // cached one.
    return createPresenter();
  }
  
  public MciBillPresenter<V> createPresenter(){
	    // A new presenter is created on every call, each with values freshly taken from the three
	    // providers; MembersInjectors.injectMembers then receives presenterProvider together with that instance.
	    return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new MciBillPresenter<V>(
			        dataManagerProvider.get(),
			        schedulerProvider.get(),
			        compositeDisposableProvider.get()));
  }

  /**
   * This static entry point is equivalent to calling the constructor, and it keeps the type
   * parameter V for the caller.
   */
  public static <V extends MCIFragmentView> dagger.internal.Factory<MciBillPresenter<V>> create(
      dagger.MembersInjector<MciBillPresenter<V>> presenterProvider,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new MciBillPresenter_Factory<V>(
        presenterProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
