/*
 * Dagger factory for TransactionPresenterImpl. Each get call reads the data manager, scheduler
 * provider and composite disposable from their providers and passes them to the package-private
 * constructor. It then runs the members injector on the new presenter before returning it. So
 * every call gives a new presenter unless an outer scope caches it. The type parameter V is
 * carried through, so the factory can serve any TransactionView subtype.
 */
package ir.mimelin.android.app.ui.transaction.payments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class TransactionPresenterImpl_Factory<V extends TransactionView> implements Factory<TransactionPresenterImpl<V>> {
  private final MembersInjector<TransactionPresenterImpl<V>> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;
  public TransactionPresenterImpl_Factory(
      MembersInjector<TransactionPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
      // These asserts check the providers only when assertions are enabled; otherwise a null is
      // stored as given.
      assert membersInjector != null;
      this.membersInjector = membersInjector;
      assert dataManagerProvider != null;
      this.dataManagerProvider = dataManagerProvider;
      assert schedulerProvider != null;
      this.schedulerProvider = schedulerProvider;
      assert compositeDisposableProvider != null;
      this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TransactionPresenterImpl<V> get() {
    // The presenter is constructed before member injection, so injected fields are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new TransactionPresenterImpl<V>(
      dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that works like the constructor but lets V be inferred at the call site.
   */
  public static <V extends TransactionView>  Factory<TransactionPresenterImpl<V>> create(
      MembersInjector<TransactionPresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TransactionPresenterImpl_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
