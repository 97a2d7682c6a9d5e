/*
 * Presenter for MobileNetAndChargeView that hands its dependencies straight to BasePresenter and
 * adds no behavior of its own; onAttach only delegates to the base class.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class MobileNetAndChargePresenter<V extends MobileNetAndChargeView> extends BasePresenter<V> implements MobileNetAndChargeMvpPresenter<V> {

    /**
     * The constructor is package-private, so instances come from code in this package, such as its
     * factory.
     */
    MobileNetAndChargePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                       CompositeDisposable compositeDisposable) {
        super(dataManager,  schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }


}
