/*
 * Dagger factory for AddNumberPresenterImpl over any view type V: created once through create or
 * the constructor, it hands out a newly constructed and field-injected presenter from each get
 * call. It keeps no presenter of its own, so two get calls yield two distinct presenters unless
 * something wrapping the factory caches one.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new presenter from the three providers on every get, then runs member injection on it.
 */
public final class AddNumberPresenterImpl_Factory<V extends AddNumberView> implements Factory<AddNumberPresenterImpl<V>> {
  /**
   * Applied only inside get, to the presenter just constructed.
   */
  private final MembersInjector<AddNumberPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Holds the SchedulerProvider passed as the presenter's second constructor argument.
   */
  private final Provider<SchedulerProvider> appUtilProvider;

  /**
   * Queried on each get; the presenter receives whatever disposable container it returns then.
   */
  private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public AddNumberPresenterImpl_Factory(
      MembersInjector<AddNumberPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // Asserts only act when the JVM enables them; otherwise null providers pass here and fail
    // later at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert appUtilProvider != null;
    this.appUtilProvider = appUtilProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Provider arguments are evaluated left to right, so the data manager is requested first.
   */
  @Override
  public AddNumberPresenterImpl<V> get() {
    // Constructor injection happens first, then field injection on the same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddNumberPresenterImpl<V>(
            dataManagerProvider.get(), appUtilProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Same result as calling the constructor directly, with V inferred at the call site.
   */
  public static <V extends AddNumberView> Factory<AddNumberPresenterImpl<V>> create(
      MembersInjector<AddNumberPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new AddNumberPresenterImpl_Factory<V>(
        membersInjector, dataManagerProvider, appUtilProvider, compositeDisposableProvider);
  }
}
