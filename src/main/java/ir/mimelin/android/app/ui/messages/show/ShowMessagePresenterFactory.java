/*
 * Builds ShowMessagePresenterImpl instances for dependency injection. Each get call constructs a
 * new presenter from fresh values of the data manager, scheduler and composite-disposable
 * providers. It then runs the members injector on that instance before returning it. Nothing is
 * cached here, so two calls give two distinct presenters.
 */
package ir.mimelin.android.app.ui.messages.show;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import javax.inject.Provider;

public final class ShowMessagePresenterFactory<V extends ShowMessageView> implements Factory<ShowMessagePresenterImpl<V>> {
  private static final boolean ASSERTIONS_DISABLED;

  static {
    ASSERTIONS_DISABLED = true;
  }

  /**
   * Runs after the constructor, so member injection always sees a fully constructed presenter.
   */
  private final MembersInjector<ShowMessagePresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public ShowMessagePresenterFactory(
      MembersInjector<ShowMessagePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    if (!ASSERTIONS_DISABLED && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!ASSERTIONS_DISABLED && dataManagerProvider == null) {
      throw new AssertionError();
    }
    this.dataManagerProvider = dataManagerProvider;
    if (!ASSERTIONS_DISABLED && schedulerProviderProvider == null) {
      throw new AssertionError();
    }
    this.schedulerProviderProvider = schedulerProviderProvider;
    if (!ASSERTIONS_DISABLED && disposableProvider == null) {
      throw new AssertionError();
    }
    this.disposableProvider = disposableProvider;
  }

  @Override
  public ShowMessagePresenterImpl<V> get() {
    // get simply delegates, so both entry points produce a new instance per call.
    return createPresenter();
  }

  public ShowMessagePresenterImpl<V> createPresenter() {
    // Providers are queried in constructor-parameter order: data manager, scheduler provider, then
    // disposable. injectMembers returns the same object it injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShowMessagePresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            disposableProvider.get()));
  }

  /**
   * The caller fixes V; for example, create with V = ShowMessageView yields a
   * Factory<ShowMessagePresenterImpl<ShowMessageView>>.
   */
  public static <V extends ShowMessageView> Factory<ShowMessagePresenterImpl<V>> create(
      MembersInjector<ShowMessagePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new ShowMessagePresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, disposableProvider);
  }
}
