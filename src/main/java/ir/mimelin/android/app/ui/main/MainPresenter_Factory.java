/*
 * Builds MainPresenterImpl instances for dependency injection. Each get() pulls a fresh
 * DataManager, SchedulerProvider and CompositeDisposable from the providers, passes them to the
 * presenter's constructor, and then runs the members injector over the new object. The factory
 * keeps no instance between calls, so every get() returns a new presenter. The static create
 * method wraps the constructor and returns the result as a plain Factory.
 */
package ir.mimelin.android.app.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link MainPresenterImpl} with constructor-injected dependencies.
 */
public final class MainPresenter_Factory<V extends MainView> implements Factory<MainPresenterImpl<V>> {
    private final MembersInjector<MainPresenterImpl<V>> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public MainPresenter_Factory(
            MembersInjector<MainPresenterImpl<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        // These checks run only when JVM assertions are enabled. Without them a null provider is
        // stored as-is and first fails with a NullPointerException inside get().
        assert membersInjector != null;
        this.membersInjector =
                membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public MainPresenterImpl<V> get() {
        // Constructor injection comes first, then field and method injection on the finished
        // object, so injected members are never overwritten by the constructor. The three
        // providers are queried in argument order on every call.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MainPresenterImpl<>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    /**
     * Same arguments as the constructor; the wildcard type lets callers infer V from the members
     * injector they pass in.
     */
    public static <V extends MainView> Factory<MainPresenterImpl<V>> create(
            MembersInjector<MainPresenterImpl<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new MainPresenter_Factory<>(
                membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
