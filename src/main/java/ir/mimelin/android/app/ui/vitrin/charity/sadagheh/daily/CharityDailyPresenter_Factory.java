/*
 * Builds CharityDailyPresenterImpl instances. get calls createPresenter, which takes a
 * DataManager, a SchedulerProvider and a CompositeDisposable from their providers, constructs the
 * presenter, and then runs the members injector on it. Each get therefore yields a new presenter
 * built from fresh provider values. create is a static shortcut to the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class CharityDailyPresenter_Factory<V extends CharityDailyView> implements dagger.internal.Factory {
    private static final boolean $assertionsOff;

    static {
        // Because the flag is true, the null checks in the constructor never throw, and null
        // arguments are stored as given.
        $assertionsOff = true;
    }

    private final dagger.MembersInjector<CharityDailyPresenterImpl<V>> membersInjector;

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    /**
     * The return type is Object because the class implements the raw Factory type. Each call
     * builds a new presenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public CharityDailyPresenter_Factory(
            dagger.MembersInjector<CharityDailyPresenterImpl<V>> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider,
            javax.inject.Provider<SchedulerProvider> schedulerProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && dataManagerProvider == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManagerProvider;
        if (!$assertionsOff && schedulerProvider == null) {
            throw new AssertionError();
        }
        this.schedulerProvider = schedulerProvider;
        if (!$assertionsOff && disposablesProvider == null) {
            throw new AssertionError();
        }
        this.disposablesProvider = disposablesProvider;
    }

    public CharityDailyPresenterImpl<V> createPresenter() {
        // Members are injected only after the constructor has run, so injected fields are set on a
        // fully constructed presenter. The same instance is returned once injection is done.
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector,
                new CharityDailyPresenterImpl<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        disposablesProvider.get()));
    }

    public static <V extends CharityDailyView> dagger.internal.Factory<CharityDailyPresenterImpl<V>> create(
            dagger.MembersInjector<CharityDailyPresenterImpl<V>> membersInjector,
            javax.inject.Provider<DataManager> dataManagerProvider,
            javax.inject.Provider<SchedulerProvider> schedulerProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new CharityDailyPresenter_Factory<V>(
                membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
    }
}
