/*
 * Dagger factory that builds a new BankCardsPresenterImpl on every get(). It pulls a data manager,
 * scheduler provider and composite disposable from their providers, then passes the instance
 * through the members injector before returning it. Each get() asks the providers again, so
 * whether those dependencies are shared depends on how the providers are scoped. create is a
 * static shortcut for the constructor, whose null asserts run only with assertions enabled.
 */
package ir.mimelin.android.app.ui.financial.card;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BankCardsPresenter_Factory<V extends BankCardsView>
    implements Factory<BankCardsPresenterImpl<V>> {
  private final MembersInjector<BankCardsPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BankCardsPresenter_Factory(
      MembersInjector<BankCardsPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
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
  public BankCardsPresenterImpl<V> get() {
    // Construction comes first and member injection runs on the finished object, so injected
    // members are not available inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BankCardsPresenterImpl<>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends BankCardsView> Factory<BankCardsPresenterImpl<V>> create(
      MembersInjector<BankCardsPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BankCardsPresenter_Factory<>(
        membersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }
}
