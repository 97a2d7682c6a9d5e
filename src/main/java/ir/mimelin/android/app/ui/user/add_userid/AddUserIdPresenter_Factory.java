/*
 * Builds a new add-ID presenter each time the injection graph asks for one. The constructor stores
 * a members injector and providers for the data manager, the scheduler provider and the composite
 * disposable. createPresenter takes one value from each provider and passes them to the
 * presenter's package-private constructor. It then runs the members injector on the new object
 * before returning it. get delegates to createPresenter, and the static create wraps the
 * constructor for the graph's setup code.
 */
package ir.mimelin.android.app.ui.user.add_userid;

public final class AddUserIdPresenter_Factory<V extends AddUserIdView> implements dagger.internal.Factory {
  private final dagger.MembersInjector<AddUserIdPresenterImpl<V>> membersInjector;

  private final javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider;

  private final javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider;

  public AddUserIdPresenter_Factory(
      dagger.MembersInjector<AddUserIdPresenterImpl<V>> membersInjector,
      javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider,
      javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails at its first use.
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

  public AddUserIdPresenterImpl<V> createPresenter() {
    // Every call creates a separate presenter. Whether presenters share the data manager or the
    // disposable depends on the scoping of the providers passed in.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new AddUserIdPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposalProvider.get()));
  }

  public static <V extends AddUserIdView> dagger.internal.Factory<AddUserIdPresenterImpl<V>> create(
      dagger.MembersInjector<AddUserIdPresenterImpl<V>> membersInjector,
      javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider,
      javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider) {
    return new AddUserIdPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposalProvider);
  }
}
