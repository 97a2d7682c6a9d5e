/*
 * Presenter for the bill screen that turns a scan request into a startBarcodeScan call on its
 * attached view.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

public class PayingTheBillPresenterImpl<V extends PayingTheBillView> extends BasePresenter<V> implements PayingTheBillPresenter<V> {

    PayingTheBillPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onScanRequested() {
        // This needs a view to be attached; the activity attaches in onCreate and detaches in
        // onDestroy.
        getMvpView().startBarcodeScan();
    }
}
