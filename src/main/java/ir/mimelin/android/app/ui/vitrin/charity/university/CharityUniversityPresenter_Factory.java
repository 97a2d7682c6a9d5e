/*
 * Builds CharityUniversityPresenterImpl instances for dependency injection. Each get call pulls a
 * DataManager, SchedulerProvider and CompositeDisposable from its providers and constructs the
 * presenter. It then runs the members injector on the presenter and returns the injected instance.
 * Because the providers are asked on every call, whether presenters share those dependencies
 * depends on the providers' scope.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class CharityUniversityPresenter_Factory<V extends CharityUniversityView> implements Factory<CharityUniversityPresenterImpl<V>> {

    @Override
    public CharityUniversityPresenterImpl<V> get() {
        return createPresenter();
    }

    /**
     * Applied after construction to the presenter's injected members; the constructor arguments
     * come from the three providers below.
     */
    private final MembersInjector<CharityUniversityPresenterImpl<V>> presenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public CharityUniversityPresenter_Factory(MembersInjector<CharityUniversityPresenterImpl<V>> presenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        // These asserts only run with assertions enabled; without them, a null provider shows up
        // as a NullPointerException on the first get.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
        assert compositeDisposableProvider != null;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public CharityUniversityPresenterImpl<V> createPresenter() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new CharityUniversityPresenterImpl<V>(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get()));
    }

    /**
     * Static entry point mirroring the constructor, with the view type V fixed at the call site.
     */
    public static <V extends CharityUniversityView> Factory<CharityUniversityPresenterImpl<V>> create(MembersInjector<CharityUniversityPresenterImpl<V>> presenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CharityUniversityPresenter_Factory<V>(presenterMembersInjector, dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
    }
}
