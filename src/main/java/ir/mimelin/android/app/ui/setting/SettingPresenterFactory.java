/*
 * Builds a new SettingPresenterImpl on each get call. It asks each of its three providers for a
 * value, passes the values to the package-private constructor, and then hands the new object to
 * the members injector before returning it. Constructor arguments are therefore set before any
 * injected fields. The static create method only wraps the constructor, so callers need not name
 * the type parameter twice.
 */
package ir.mimelin.android.app.ui.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.data.DataManager;

import javax.inject.Provider;

public final class SettingPresenterFactory<V extends SettingView> implements Factory<SettingPresenterImpl<V>> {
  private final MembersInjector<SettingPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public SettingPresenterFactory(
      MembersInjector<SettingPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored without complaint and fails later, inside get.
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
  public SettingPresenterImpl<V> get() {
    // Field injection runs on the already built presenter, so anything it sets is not yet present
    // while the constructor and super constructor run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SettingPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends SettingView> Factory<SettingPresenterImpl<V>> create(
      MembersInjector<SettingPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new SettingPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
