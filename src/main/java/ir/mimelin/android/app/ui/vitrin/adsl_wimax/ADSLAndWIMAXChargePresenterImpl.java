/*
 * Presenter for the tab host that passes its data manager, scheduler provider and disposable
 * container up to BasePresenter. It adds no behaviour of its own.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public class ADSLAndWIMAXChargePresenterImpl<V extends ADSLAndWIMAXChargeView> extends BasePresenter<V> implements ADSLAndWIMAXChargePresenter<V> {

    /**
     * Package-private, so instances are created by the factory in this package.
     */
    ADSLAndWIMAXChargePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }
}
