/*
 * Builds WithdrawalPresenterImpl instances for Dagger. newPresenter, reached directly or through
 * get, calls each of the three providers once and hands the results to the presenter constructor.
 * It then passes the new object to the members injector and returns it. No instance is kept, so
 * each request produces a new presenter, and create only forwards its arguments to the
 * constructor.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Creates the presenter and injects its members.
 */
public final class WithdrawalPresenterFactory<V extends WithdrawalView>
        implements dagger.internal.Factory {
    /**
     * Runs on each presenter after its constructor, so any injected fields are set on a complete
     * object.
     */
    private final dagger.MembersInjector<WithdrawalPresenterImpl<V>> membersInjector;

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    /**
     * Supplies the SchedulerProvider used as the presenter's second constructor argument.
     */
    private final javax.inject.Provider<SchedulerProvider> creditUtilsProvider;

    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

	@Override
	public Object get() {
		return newPresenter();
	}

    public WithdrawalPresenterFactory(
            dagger.MembersInjector<WithdrawalPresenterImpl<V>>
                    membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider,
            javax.inject.Provider<SchedulerProvider> creditUtilsProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        // The flag is the constant true, so none of these four checks can throw. Null arguments
        // are kept and surface only when newPresenter calls get on them.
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

    public WithdrawalPresenterImpl<V> newPresenter() {
        // injectMembers applies the injector to the freshly built presenter and returns the same
        // reference.
        return dagger.internal.MembersInjectors.injectMembers(
         this.membersInjector, new WithdrawalPresenterImpl<V>(
            dataManagerProvider.get(),
            creditUtilsProvider.get(),
            compositeDisposableProvider.get()));
    }

    public static <V extends WithdrawalView>
            dagger.internal.Factory<WithdrawalPresenterImpl<V>> create(
            dagger.MembersInjector<WithdrawalPresenterImpl<V>> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider,
            javax.inject.Provider<SchedulerProvider> creditUtilsProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable>
                    compositeDisposableProvider) {
        return new WithdrawalPresenterFactory<V>(
                membersInjector,
                dataManagerProvider,
                creditUtilsProvider,
                compositeDisposableProvider);
    }

    private static final boolean $assertionsDisabled = true;
}
