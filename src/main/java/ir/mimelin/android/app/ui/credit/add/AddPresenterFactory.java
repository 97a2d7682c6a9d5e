/*
 * Builds AddCreditPresenterImpl instances for Dagger. Each get or newPresenter call pulls a fresh
 * DataManager, SchedulerProvider and CompositeDisposable from the stored providers and passes them
 * to the presenter constructor. It then runs the members injector on the new object before
 * returning it. The static create method only wraps the constructor, and nothing is cached, so
 * every call yields a separate presenter with its own provider results.
 */
package ir.mimelin.android.app.ui.credit.add;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Creates the presenter and injects its members.
 */
public final class AddPresenterFactory<V extends AddCreditView>
        implements dagger.internal.Factory {
    /**
     * Applied to each presenter only after its constructor has run, so field injection always sees
     * a fully constructed object.
     */
    private final dagger.MembersInjector<AddCreditPresenterImpl<V>> membersInjector;

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    /**
     * Supplies the SchedulerProvider that becomes the presenter's second constructor argument.
     */
    private final javax.inject.Provider<SchedulerProvider> creditUtilsProvider;

    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

	@Override
	public Object get() {
		return newPresenter();
	}

    public AddPresenterFactory(
            dagger.MembersInjector<AddCreditPresenterImpl<V>>
                    membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider,
            javax.inject.Provider<SchedulerProvider> creditUtilsProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        // $assertionsDisabled is the constant true, so this guard and the three after it never
        // throw. A null argument is stored as is and only fails later, when newPresenter
        // dereferences that field.
        if (!$assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsDisabled && dataManagerProvider == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManagerProvider;
        if (!$assertionsDisabled && creditUtilsProvider == null) {
            throw new AssertionError();
        }
        this.creditUtilsProvider = creditUtilsProvider;
        if (!$assertionsDisabled && compositeDisposableProvider == null) {
            throw new AssertionError();
        }
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public AddCreditPresenterImpl<V> newPresenter() {
        // The three provider get calls run in argument order. MembersInjectors.injectMembers then
        // applies the injector to the new instance and returns that same instance.
        return dagger.internal.MembersInjectors.injectMembers(
         this.membersInjector, new AddCreditPresenterImpl<V>(
            dataManagerProvider.get(),
            creditUtilsProvider.get(),
            compositeDisposableProvider.get()));
    }

    public static <V extends AddCreditView>
            dagger.internal.Factory<AddCreditPresenterImpl<V>> create(
            dagger.MembersInjector<AddCreditPresenterImpl<V>> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider,
            javax.inject.Provider<SchedulerProvider> creditUtilsProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable>
                    compositeDisposableProvider) {
        return new AddPresenterFactory<V>(
                membersInjector,
                dataManagerProvider,
                creditUtilsProvider,
                compositeDisposableProvider);
    }

    private static final boolean $assertionsDisabled = true;
}
