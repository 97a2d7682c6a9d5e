/*
 * Builds PaymentPresenter instances for Dagger. Each get call takes a data manager, a scheduler
 * provider and a disposable container from its providers, constructs the presenter with them and
 * then runs the members injector on it. The static create method only wraps the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class PaymentPresenterFactory<V extends PaymentView>
    implements Factory<PaymentPresenter<V>> {
  private final MembersInjector<PaymentPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentPresenterFactory(
      MembersInjector<PaymentPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts reject nulls only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and throws a NullPointerException once get calls it.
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
  public PaymentPresenter<V> get() {
    return createPresenter();
  }

  public PaymentPresenter<V> createPresenter() {
    // Constructor injection happens first and the members injector runs afterwards, so injected
    // members are set after the base presenter already holds its collaborators.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PaymentPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor, with V inferred at the
   * call site.
   */
  public static <V extends PaymentView> Factory<PaymentPresenter<V>> create(
      MembersInjector<PaymentPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentPresenterFactory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
