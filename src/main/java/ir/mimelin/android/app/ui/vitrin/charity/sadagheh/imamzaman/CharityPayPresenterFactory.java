/*
 * Builds an ImamZamanPresenterImpl for Dagger. Each get() constructs a new presenter from the
 * current values of the data manager, scheduler and disposable providers, then hands it to the
 * members injector so its field injections run before it is returned. The static create method
 * passes its four arguments straight to the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import javax.inject.Provider;

public final class CharityPayPresenterFactory<V extends ImamZamanView>
    implements Factory<ImamZamanPresenterImpl<V>> {
  /**
   * Runs field injection on each presenter after it is constructed; the constructor itself
   * receives only the three values from the providers below.
   */
  private final MembersInjector<ImamZamanPresenterImpl<V>> presenterProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> helperProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CharityPayPresenterFactory(
      MembersInjector<ImamZamanPresenterImpl<V>> presenterProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> helperProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and only fails when get() reads it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert compositeDisposableProvider != null;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ImamZamanPresenterImpl<V> get() {
    // Each call reads the three providers at that moment, so the presenter gets whatever instance
    // each provider's binding yields; injectMembers then applies the injector to the new object
    // and returns that same object.
    return MembersInjectors.injectMembers(presenterProvider, new ImamZamanPresenterImpl<V>(
            dataManagerProvider.get(), helperProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends ImamZamanView> Factory<ImamZamanPresenterImpl<V>> create(MembersInjector<ImamZamanPresenterImpl<V>> presenterProvider,
                                                                          Provider<DataManager> dataManagerProvider,
                                                                          Provider<SchedulerProvider> helperProvider,
                                                                          Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CharityPayPresenterFactory<V>(presenterProvider, dataManagerProvider, helperProvider, compositeDisposableProvider);
  }
}
