/*
 * Builds a new user profile presenter each time the injection graph asks for one. The constructor
 * stores one members injector and three providers. createPresenter takes a data manager, a
 * scheduler provider and a composite disposable from those providers and passes them to the
 * presenter's constructor. It then gives the new object to the members injector before returning
 * it. get and the static create are the entry points the graph calls.
 */
package ir.mimelin.android.app.ui.user;

public final class UserPresenterFactory<V extends UserProfileView> implements dagger.internal.Factory {
  private final dagger.MembersInjector<UserProfilePresenterImpl<V>> membersInjector;

  private final javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider;

  private final javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider;

  public UserPresenterFactory(
      dagger.MembersInjector<UserProfilePresenterImpl<V>> membersInjector,
      javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider,
      javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, at its first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposalProvider != null;
    this.compositeDisposalProvider = compositeDisposalProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public UserProfilePresenterImpl<V> createPresenter() {
    // Every call asks each provider again, so whether two presenters share a data manager or a
    // disposable depends on how those providers are scoped, not on this class.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new UserProfilePresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposalProvider.get()));
  }

  public static <V extends UserProfileView> dagger.internal.Factory<UserProfilePresenterImpl<V>> create(
      dagger.MembersInjector<UserProfilePresenterImpl<V>> membersInjector,
      javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider,
      javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider) {
    return new UserPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposalProvider);
  }
}
