/*
 * Builds a new QuickAccessPresenterImpl on each get call. It asks each of its three providers for
 * a value, passes the values to the package-private constructor, then hands the new object to the
 * members injector and returns it. Constructor arguments are therefore set before any injected
 * fields. The static create method only wraps the constructor, so callers need not spell out the
 * type parameter.
 */
package ir.mimelin.android.app.ui.setting.access;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.data.DataManager;

import javax.inject.Provider;

public final class QuickAccessPresenterFactory<V extends QuickAccessView> implements Factory<QuickAccessPresenterImpl<V>> {
  private final MembersInjector<QuickAccessPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public QuickAccessPresenterFactory(
      MembersInjector<QuickAccessPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get.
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
  public QuickAccessPresenterImpl<V> get() {
    // Field injection runs on the already constructed presenter, so injected fields are not yet
    // set while the constructors run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new QuickAccessPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends QuickAccessView> Factory<QuickAccessPresenterImpl<V>> create(
      MembersInjector<QuickAccessPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new QuickAccessPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
