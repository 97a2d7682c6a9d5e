/*
 * Builds SignUpPresenterImpl for dependency injection. Each get() takes a data manager, scheduler
 * provider and composite disposable from their providers and calls the package-private
 * constructor. It then applies the members injector, so every call yields a new presenter. create
 * is the static way to build this factory from the same four inputs.
 */
package ir.mimelin.android.app.ui.signup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class SignUpPresenterImpl_Factory<V extends SignUpView> implements Factory<SignUpPresenterImpl<V>> {
  private final MembersInjector<SignUpPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Supplies the SchedulerProvider that becomes the second constructor argument.
   */
  private final Provider<SchedulerProvider> appUtilProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public SignUpPresenterImpl_Factory(
      MembersInjector<SignUpPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These asserts only run with assertions enabled; otherwise a null input surfaces in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert appUtilProvider != null;
    this.appUtilProvider = appUtilProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignUpPresenterImpl<V> get() {
    // Constructor injection happens first, then members injection on the new instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SignUpPresenterImpl<V>(
            dataManagerProvider.get(), appUtilProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends SignUpView> Factory<SignUpPresenterImpl<V>> create(
      MembersInjector<SignUpPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new SignUpPresenterImpl_Factory<V>(
        membersInjector, dataManagerProvider, appUtilProvider, compositeDisposableProvider);
  }
}
