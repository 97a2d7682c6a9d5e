/*
 * Builds DirectChargePresenterImpl instances for Dagger. Each get or createPresenter call pulls a
 * DataManager, SchedulerProvider and CompositeDisposable from the providers and passes them to the
 * presenter's constructor. It then runs the members injector on the new object before returning
 * it. A component obtains the factory through the static create method.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class DirectChargePresenterFactory<V extends DirectChargeView> implements Factory {
    /**
     * Fixed at true, so the constructor's null checks never throw and each provider is stored as
     * given.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<DirectChargePresenterImpl<V>> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    static {
        assertionsDisabled = true;
    }

    /**
     * Raw Factory entry point that delegates to createPresenter, so both paths build the presenter
     * the same way.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public DirectChargePresenterFactory(MembersInjector<DirectChargePresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && dataManagerProvider == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManagerProvider;
        if (!assertionsDisabled && schedulerProvider == null) {
            throw new AssertionError();
        }
        this.schedulerProvider = schedulerProvider;
        if (!assertionsDisabled && disposablesProvider == null) {
            throw new AssertionError();
        }
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Constructor injection happens first and member injection second, on the finished object;
     * MembersInjectors.injectMembers hands back that same instance.
     */
    public DirectChargePresenterImpl<V> createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new DirectChargePresenterImpl<V>(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposablesProvider.get()));
    }

    /**
     * Generic entry point, so callers get a typed Factory without naming this class or its type
     * parameter themselves.
     */
    public static <V extends DirectChargeView> Factory<DirectChargePresenterImpl<V>> create(MembersInjector<DirectChargePresenterImpl<V>> membersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new DirectChargePresenterFactory<>(membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
    }
}
