/*
 * Builds a MoneyTransferPresenterImpl for Dagger. Each get() call asks the three stored providers
 * for a DataManager, a SchedulerProvider and a CompositeDisposable, and passes them to the
 * presenter constructor. It then runs the members injector over the new instance before returning
 * it. The injector and providers are fixed at construction and shared by every get() call.
 * create() is a static shortcut to the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MoneyTransferPresenter_Factory<V extends MoneyTransferView>
        implements Factory<MoneyTransferPresenterImpl<V>> {
    /**
     * Runs field and method injection on each presenter after it is constructed; it is kept
     * separate from the providers because it fills in members, not constructor arguments.
     */
    private final MembersInjector<MoneyTransferPresenterImpl<V>> moneyTransferPresenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public MoneyTransferPresenter_Factory(
            MembersInjector<MoneyTransferPresenterImpl<V>> moneyTransferPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null is stored and
        // surfaces as a NullPointerException at the first get().
        assert moneyTransferPresenterMembersInjector != null;
        this.moneyTransferPresenterMembersInjector = moneyTransferPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public MoneyTransferPresenterImpl<V> get() {
        // Constructor arguments are resolved first and members are injected afterwards, so no
        // injected member is set yet while the presenter constructor runs.
        return MembersInjectors.injectMembers(
                moneyTransferPresenterMembersInjector,
                new MoneyTransferPresenterImpl<V>(
                        dataManagerProvider.get(),
                        schedulerProviderProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Keeps the type parameter V inferred at the call site, so callers need not spell out the
     * generic constructor.
     */
    public static <V extends MoneyTransferView> Factory<MoneyTransferPresenterImpl<V>> create(
            MembersInjector<MoneyTransferPresenterImpl<V>> moneyTransferPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new MoneyTransferPresenter_Factory<V>(
                moneyTransferPresenterMembersInjector,
                dataManagerProvider,
                schedulerProviderProvider,
                compositeDisposableProvider);
    }
}
