/*
 * Presenter for the WiMAX charge view; it hands its three dependencies to BasePresenter and adds
 * no behaviour of its own.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

public class WiMAXChargePresenterImpl <V extends WiMAXChargeView> extends BasePresenter<V> implements WiMAXChargePresenter<V> {

    WiMAXChargePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The override only forwards, so all attach work is BasePresenter's.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }
}
