/*
 * Dagger factory for the credit presenter. Each get call constructs a new presenter from the data
 * manager, scheduler provider and composite disposable providers, then runs members injection on
 * it.
 */
package ir.mimelin.android.app.ui.credit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class CreditPresenterImpl_Factory<V extends CreditView>
    implements Factory<CreditPresenterImpl<V>> {
  /**
   * Applied to each new instance after the constructor runs, so any field injection happens after
   * constructor injection.
   */
  private final MembersInjector<CreditPresenterImpl<V>>
      membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider>
      schedulerProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable>
      compositeDisposableProvider;

  public CreditPresenterImpl_Factory(
      MembersInjector<CreditPresenterImpl<V>>
          membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider>
          schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable>
          compositeDisposableProvider) {
    // These checks are Java assertions and run only when assertions are enabled.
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
  public CreditPresenterImpl<V> get() {
    // Every call builds a separate presenter; sharing, if any, comes from the component's scoping.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreditPresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that wraps the four dependencies in a new factory.
   */
  public static <V extends CreditView> Factory<CreditPresenterImpl<V>> create(
      MembersInjector<CreditPresenterImpl<V>>
          membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider>
          schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable>
          compositeDisposableProvider) {
    return new CreditPresenterImpl_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
