/*
 * Builds a new edit-name presenter each time the injection graph asks for one. The constructor
 * stores a members injector and providers for the data manager, the scheduler provider and the
 * composite disposable. createPresenter takes one value from each provider and passes them to the
 * presenter's package-private constructor. It then runs the members injector on the new object and
 * returns it. get delegates to createPresenter, and the static create wraps the constructor for
 * the graph's setup code.
 */
package ir.mimelin.android.app.ui.user.edit_name;

public final class EditFullnamePresenter_Factory<V extends EditFullnameView> implements dagger.internal.Factory {
  private final dagger.MembersInjector<EditFullnamePresenterImpl<V>> membersInjector;

  private final javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider;

  private final javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider;

  public EditFullnamePresenter_Factory(
      dagger.MembersInjector<EditFullnamePresenterImpl<V>> membersInjector,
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

  public EditFullnamePresenterImpl<V> createPresenter() {
    // Every call creates a separate presenter. Whether presenters share the data manager or the
    // disposable depends on the scoping of the providers passed in.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new EditFullnamePresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposalProvider.get()));
  }

  public static <V extends EditFullnameView> dagger.internal.Factory<EditFullnamePresenterImpl<V>> create(
      dagger.MembersInjector<EditFullnamePresenterImpl<V>> membersInjector,
      javax.inject.Provider<ir.mimelin.android.app.data.DataManager> dataManagerProvider,
      javax.inject.Provider<ir.mimelin.android.app.scheduler.SchedulerProvider> schedulerProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposalProvider) {
    return new EditFullnamePresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposalProvider);
  }
}
