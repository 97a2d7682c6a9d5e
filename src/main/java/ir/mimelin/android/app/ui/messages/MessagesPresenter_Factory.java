package ir.mimelin.android.app.ui.messages;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Each call produces a new MessagesContract, and its three constructor dependencies are requested
 * from their providers every time.
 */
public final class MessagesPresenter_Factory<V extends MessagesView> implements b.a.b_2 {
  private final b.a_2<MessagesContract<V>> membersInjector;

  private final javax.a.a_2<DataManager> dataManagerProvider;

  private final javax.a.a_2<SchedulerProvider> schedulerProviderProvider;

  private final javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider;

  public MessagesPresenter_Factory(
      b.a_2<MessagesContract<V>> membersInjector,
      javax.a.a_2<DataManager> dataManagerProvider,
      javax.a.a_2<SchedulerProvider> schedulerProviderProvider,
      javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    // Java asserts run only when enabled at runtime, so otherwise a null provider surfaces on
    // first use instead.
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
  public MessagesContract<V> a() {
    return newInstance();
  }

  /**
   * Whether presenters share a data manager, scheduler provider or composite disposable depends
   * only on how those providers are scoped.
   */
  public MessagesContract<V> newInstance() {
    return b.a.c_2.a(
        membersInjector,
        new MessagesContract<V>(
            dataManagerProvider.a(),
            schedulerProviderProvider.a(),
            compositeDisposableProvider.a()));
  }

  public static <V extends MessagesView> b.a.b_2<MessagesContract<V>>
      create(
          b.a_2<MessagesContract<V>> membersInjector,
          javax.a.a_2<DataManager> dataManagerProvider,
          javax.a.a_2<SchedulerProvider> schedulerProviderProvider,
          javax.a.a_2<io.reactivex.b.a_2> compositeDisposableProvider) {
    return new MessagesPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
