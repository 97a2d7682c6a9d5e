/*
 * Builds VerifyAccountPresenterImpl instances for injection. Each get() makes a new presenter from
 * the three providers' current values. It then runs the presenter through membersInjector before
 * returning it. create wraps the constructor and returns it as a typed Factory through a raw cast.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class VerifyAccountPresenterFactory<V extends VerifyAccountView> implements Factory {

    private final MembersInjector<VerifyAccountPresenterImpl<V>> membersInjector;
    private final Provider<DataManager> repositoryProvider;
    /**
     * Despite its name, this provider supplies the SchedulerProvider, which becomes the
     * presenter's second constructor argument.
     */
    private final Provider<SchedulerProvider> validatorProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public VerifyAccountPresenterFactory(MembersInjector<VerifyAccountPresenterImpl<V>> membersInjector, Provider<DataManager> repositoryProvider, Provider<SchedulerProvider> validatorProvider, Provider<CompositeDisposable> disposable) {

        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert validatorProvider != null;
        this.validatorProvider = validatorProvider;
        assert disposable != null;
        this.disposableProvider = disposable;
    }

    public VerifyAccountPresenterImpl<V> createPresenter() {
        // The arguments follow the presenter constructor's order: data manager, scheduler
        // provider, then disposable. MembersInjectors.injectMembers returns the same instance
        // after injecting it.
        return MembersInjectors.injectMembers(
                membersInjector, new VerifyAccountPresenterImpl<>(repositoryProvider.get(), validatorProvider.get(), disposableProvider.get()));
    }

    public static <V extends VerifyAccountView> Factory<VerifyAccountPresenterImpl<V>> create(MembersInjector<VerifyAccountPresenterImpl<V>> membersInjector, Provider<DataManager> repositoryProvider, Provider<SchedulerProvider> validatorProvider, Provider<CompositeDisposable> disposableProvider) {
        return (Factory) new VerifyAccountPresenterFactory<>(membersInjector, repositoryProvider, validatorProvider, disposableProvider);
    }

    @Override
    public Object get() {
        // Each call builds a new presenter; nothing is cached.
        return createPresenter();
    }

}
