/*
 * Dagger factory that builds a new PaymentPresenter each time get() is called. It takes one
 * DataManager, SchedulerProvider and CompositeDisposable from its providers for the constructor,
 * then runs the members injector on the new instance before returning it.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

public final class PaymentPresenterFactory<V extends CharityUniversityPayView>
    implements Factory<PaymentPresenter<V>> {

  private final MembersInjector<PaymentPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Despite its name, this provider supplies the SchedulerProvider, passed as the presenter's
   * second constructor argument.
   */
  private final Provider<SchedulerProvider> preferencesProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentPresenterFactory(
      MembersInjector<PaymentPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaymentPresenter<V> get() {
    return createPresenter();
  }

  /**
   * Each call asks every provider again, so whether presenters share a DataManager or disposable
   * depends on how those providers are scoped.
   */
  public PaymentPresenter<V> createPresenter() {
    return MembersInjectors.injectMembers(
            membersInjector,
            new PaymentPresenter<V>(
                    dataManagerProvider.get(),
                    preferencesProvider.get(),
                    compositeDisposableProvider.get()));
  }

  /**
   * Only wraps the constructor, keeping the type parameter V so the result is typed as a Factory
   * of PaymentPresenter.
   */
  public static <V extends CharityUniversityPayView> Factory<PaymentPresenter<V>> create(
      MembersInjector<PaymentPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentPresenterFactory<V>(
        membersInjector, dataManagerProvider, preferencesProvider, compositeDisposableProvider);
  }
}
