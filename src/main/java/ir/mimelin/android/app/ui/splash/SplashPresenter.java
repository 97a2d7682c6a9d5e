/*
 * Launch-routing presenter: on attach it makes sure the stored login mode is either server or
 * guest, then tells the view to open the main screen. There is no other state or call order beyond
 * attach.
 */
package ir.mimelin.android.app.ui.splash;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

/**
 * Routes the launcher to the main screen. A user with no session yet goes on as a guest; the
 * drawer offers login and sign up from there.
 */
public class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V>
        implements SplashMvpPresenter<V> {

    SplashPresenter(DataManager dataManager,
                    SchedulerProvider schedulerProvider,
                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The mode is written only when neither server nor guest mode is set, so a stored server
        // session is never turned into guest here.
        if (!getDataManager().isServerMode() && !getDataManager().isGuestMode()) {
            getDataManager().setLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_GUEST);
        }
        getMvpView().openMainActivity();
    }
}
