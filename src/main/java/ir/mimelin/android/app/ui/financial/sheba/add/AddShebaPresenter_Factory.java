/*
 * Builds AddShebaPresenterImpl instances for Dagger. Each get pulls a DataManager, a
 * SchedulerProvider and a CompositeDisposable from their providers, constructs the presenter with
 * them, and then runs the members injector on the new instance. The static create method only
 * wraps the constructor so callers need not name the generic type.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class AddShebaPresenter_Factory<V extends AddShebaView>
    implements Factory<AddShebaPresenterImpl<V>> {
  private final MembersInjector<AddShebaPresenterImpl<V>> presenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddShebaPresenter_Factory(
      MembersInjector<AddShebaPresenterImpl<V>> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up only
    // when get is called.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Constructor injection happens first, then injectMembers fills any injected members of the new
   * instance and returns it. Each call builds a separate presenter.
   */
  @Override
  public AddShebaPresenterImpl<V> get() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new AddShebaPresenterImpl<>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends AddShebaView> Factory<AddShebaPresenterImpl<V>> create(
      MembersInjector<AddShebaPresenterImpl<V>> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddShebaPresenter_Factory<>(
        presenterMembersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
