/*
 * Dagger factory for TransactionsPresenter. It holds one members injector and three providers for
 * the constructor's DataManager, SchedulerProvider and CompositeDisposable. Nothing is cached, so
 * each get call asks every provider once and returns a distinct presenter.
 */
package ir.mimelin.android.app.ui.transaction;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import javax.inject.Provider;

/**
 * Builds each presenter by calling its constructor with values from the three providers, then runs
 * the members injector on the new instance.
 */
public final class TransactionsPresenter_Factory<V extends TransactionsMvpView>
    implements Factory<TransactionsPresenter<V>> {
  /**
   * Applied only after construction, so field injection runs on a fully built presenter.
   */
  private final MembersInjector<TransactionsPresenter<V>> membersInjector;

  private final Provider<DataManager> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public TransactionsPresenter_Factory(
      MembersInjector<TransactionsPresenter<V>> membersInjector,
      Provider<DataManager> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposablesProvider != null;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public TransactionsPresenter<V> get() {
    // Arguments are requested in constructor order: data manager, scheduler provider, then
    // disposables.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TransactionsPresenter<V>(
            dataProvider.get(), schedulerProvider.get(), disposablesProvider.get()));
  }

  /**
   * Static entry point taking the same four dependencies as the constructor; the type parameter V
   * lets one factory serve any TransactionsMvpView subtype.
   */
  public static <V extends TransactionsMvpView> Factory<TransactionsPresenter<V>> create(
      MembersInjector<TransactionsPresenter<V>> membersInjector,
      Provider<DataManager> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new TransactionsPresenter_Factory<V>(
        membersInjector, dataProvider, schedulerProvider, disposablesProvider);
  }
}
