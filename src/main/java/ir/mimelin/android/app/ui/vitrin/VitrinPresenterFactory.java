/*
 * Builds VitrinPresenterImpl. Each get call constructs a new presenter from the data manager,
 * scheduler provider and disposable-container providers, then passes it through the members
 * injector before returning it. Nothing is cached here, so any sharing of one presenter must come
 * from how this factory is wrapped.
 */
package ir.mimelin.android.app.ui.vitrin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class VitrinPresenterFactory<V extends VitrinView> implements Factory {
  private final MembersInjector<VitrinPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public VitrinPresenterFactory(
      MembersInjector<VitrinPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These checks only run with Java assertions enabled; otherwise a null provider fails at its
    // first get.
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
  public VitrinPresenterImpl<V> get() {
    return createPresenter();
  }

  /**
   * Constructor arguments are supplied first, then member injection runs on the finished object,
   * which is returned.
   */
  public VitrinPresenterImpl<V> createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new VitrinPresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that passes its arguments straight to the constructor with the same view
   * type.
   */
  public static <V extends VitrinView> Factory<VitrinPresenterImpl<V>> create(
      MembersInjector<VitrinPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new VitrinPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
