package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

/**
 * Builds a CharityDailyPresenterImpl from its providers and then runs the members injector on it.
 */
public final class CharityDailyPresenter_Factory<V extends CharityDailyView> implements b.a.b_2 {
    private static final boolean $assertionsOff;

    static {
        // Always true, so the constructor's null checks are skipped.
        $assertionsOff = true;
    }

    private final b.a_2<CharityDailyPresenterImpl<V>> membersInjector;

    private final javax.a.a_2<DataManager> dataManagerProvider;

    private final javax.a.a_2<SchedulerProvider> schedulerProvider;

    private final javax.a.a_2<io.reactivex.b.a_2> disposablesProvider;

    @Override
    public Object a() {
        return createPresenter();
    }

    public CharityDailyPresenter_Factory(
            b.a_2<CharityDailyPresenterImpl<V>> membersInjector,
            javax.a.a_2<DataManager> dataManagerProvider,
            javax.a.a_2<SchedulerProvider> schedulerProvider,
            javax.a.a_2<io.reactivex.b.a_2> disposablesProvider) {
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

    /**
     * Each call builds a new presenter with fresh values from the providers; the injector runs
     * after the constructor.
     */
    public CharityDailyPresenterImpl<V> createPresenter() {
        return b.a.c_2.a(
                membersInjector,
                new CharityDailyPresenterImpl<V>(
                        dataManagerProvider.a(),
                        schedulerProvider.a(),
                        disposablesProvider.a()));
    }

    public static <V extends CharityDailyView> b.a.b_2<CharityDailyPresenterImpl<V>> create(
            b.a_2<CharityDailyPresenterImpl<V>> membersInjector,
            javax.a.a_2<DataManager> dataManagerProvider,
            javax.a.a_2<SchedulerProvider> schedulerProvider,
            javax.a.a_2<io.reactivex.b.a_2> disposablesProvider) {
        return new CharityDailyPresenter_Factory<V>(
                membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
    }
}
