/*
 * Dagger factory for message-list presenters. Each get call builds a new MessagesContract from the
 * current values of the data manager, scheduler and disposable providers, runs the members
 * injector on it and returns it. Nothing is cached between calls.
 */
package ir.mimelin.android.app.ui.messages;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class MessagesPresenter_Factory<V extends MessagesView> implements dagger.internal.Factory {
  private final dagger.MembersInjector<MessagesContract<V>> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;

  private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public MessagesPresenter_Factory(
      dagger.MembersInjector<MessagesContract<V>> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
      javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    // These null checks are asserts, active only with -ea; without it, a null provider fails later
    // when newInstance calls it.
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
  public MessagesContract<V> get() {
    return newInstance();
  }

  /**
   * Order matters here: the constructor arguments come first, then member injection runs on the
   * built object.
   */
  public MessagesContract<V> newInstance() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new MessagesContract<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point; it is generic so that any MessagesView subtype can be bound.
   */
  public static <V extends MessagesView> dagger.internal.Factory<MessagesContract<V>>
      create(
          dagger.MembersInjector<MessagesContract<V>> membersInjector,
          javax.inject.Provider<DataManager> dataManagerProvider,
          javax.inject.Provider<SchedulerProvider> schedulerProviderProvider,
          javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new MessagesPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
