/*
 * Builds a MobileNetAndChargePresenter for Dagger. Each get() call asks the three stored providers
 * for a DataManager, a SchedulerProvider and a CompositeDisposable, and passes them to the
 * package-private presenter constructor. It then applies the members injector to the result. The
 * injector and providers are fixed at construction and shared by every get() call; create() is a
 * static shortcut to the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MobileNetAndChargePresenter_Factory<V extends MobileNetAndChargeView>
        implements Factory<MobileNetAndChargePresenter<V>> {
    /**
     * Performs field and method injection on each presenter once it exists, separately from the
     * constructor arguments.
     */
    private final MembersInjector<MobileNetAndChargePresenter<V>> mobileNetAndChargePresenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public MobileNetAndChargePresenter_Factory(
            MembersInjector<MobileNetAndChargePresenter<V>> mobileNetAndChargePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null is stored and
        // fails at the first get().
        assert mobileNetAndChargePresenterMembersInjector != null;
        this.mobileNetAndChargePresenterMembersInjector = mobileNetAndChargePresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public MobileNetAndChargePresenter<V> get() {
        // The presenter is built before its members are injected, so the constructor cannot rely
        // on injected members.
        return MembersInjectors.injectMembers(
                mobileNetAndChargePresenterMembersInjector,
                new MobileNetAndChargePresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProviderProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Keeps the type parameter V inferred at the call site, so callers need not write the generic
     * constructor.
     */
    public static <V extends MobileNetAndChargeView> Factory<MobileNetAndChargePresenter<V>> create(
            MembersInjector<MobileNetAndChargePresenter<V>> mobileNetAndChargePresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new MobileNetAndChargePresenter_Factory<V>(
                mobileNetAndChargePresenterMembersInjector,
                dataManagerProvider,
                schedulerProviderProvider,
                compositeDisposableProvider);
    }
}
