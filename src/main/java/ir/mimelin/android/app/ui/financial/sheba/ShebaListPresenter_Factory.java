/*
 * Builds a new sheba list presenter each time it is asked for one. createPresenter constructs the
 * presenter from a data manager, a scheduler provider and a disposable container taken from their
 * providers, then runs the members injector on it before returning it. get delegates to
 * createPresenter, and the static create wraps the four inputs in a factory.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class ShebaListPresenter_Factory<V extends ShebaListView>
    implements Factory {
  /**
   * Applied after construction, so anything the presenter receives by field or method injection is
   * set only once the constructor has finished.
   */
  private final MembersInjector<ShebaListPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public ShebaListPresenter_Factory(
      MembersInjector<ShebaListPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These assertions only run when the JVM has assertions enabled; without that, a null provider
    // is stored and fails with a NullPointerException on the first createPresenter call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Every call asks each provider for a value again, so whether presenters share a data manager,
   * scheduler provider or disposable container depends on how those providers are scoped.
   */
  public ShebaListPresenterImpl<V> createPresenter() {
    return MembersInjectors.injectMembers(membersInjector,
        new ShebaListPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends ShebaListView> Factory<ShebaListPresenterImpl<V>> create(
      MembersInjector<ShebaListPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShebaListPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
