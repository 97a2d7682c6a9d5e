/*
 * Builds ADSLVolumePresenterImpl instances for dependency injection. Each get call pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from its providers and constructs the
 * presenter with them. It then runs the members injector over the new object, so any injected
 * fields are filled after construction. Whether these objects are shared or new depends on the
 * providers.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ADSLVolumePresenter_Factory<V extends ADSLVolumeView> implements Factory<ADSLVolumePresenterImpl<V>> {
  private final MembersInjector<ADSLVolumePresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ADSLVolumePresenter_Factory(
      MembersInjector<ADSLVolumePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get.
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
  public ADSLVolumePresenterImpl<V> get() {
    // Constructor injection comes first and member injection second, and the injected instance is
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ADSLVolumePresenterImpl<>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * A static entry point that takes the same four arguments as the constructor.
   */
  public static <V extends ADSLVolumeView> Factory<ADSLVolumePresenterImpl<V>> create(
      MembersInjector<ADSLVolumePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {  
    return new ADSLVolumePresenter_Factory<>(membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
