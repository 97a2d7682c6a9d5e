/*
 * Dagger factory that builds a fresh ChangePasswordPresenterImpl on every get call from its three
 * constructor dependencies. It then runs the members injector on the new object before returning
 * it. The static create method only wraps the four arguments in a factory.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory<V extends ChangePasswordView>
    implements Factory<ChangePasswordPresenterImpl<V>> {
  private final MembersInjector<ChangePasswordPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public ChangePasswordPresenter_Factory(
      MembersInjector<ChangePasswordPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    // Each assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in get.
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
  public ChangePasswordPresenterImpl<V> get() {
    // Constructor arguments are fetched from their providers on each call, so those providers
    // decide how DataManager, SchedulerProvider and CompositeDisposable are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChangePasswordPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get()));
  }

  public static <V extends ChangePasswordView> Factory<ChangePasswordPresenterImpl<V>> create(
      MembersInjector<ChangePasswordPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new ChangePasswordPresenter_Factory<V>(
    membersInjector,
    dataManagerProvider,
    schedulerProvider,
    disposableProvider);
  }
}
