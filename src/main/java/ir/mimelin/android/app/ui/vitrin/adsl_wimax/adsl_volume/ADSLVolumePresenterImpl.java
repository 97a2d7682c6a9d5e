/*
 * Presenter for the volume-buying screen, built by injection from a data manager, a scheduler
 * provider and a disposable container that it passes to BasePresenter. Attaching a view only
 * forwards to BasePresenter.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

public class ADSLVolumePresenterImpl<V extends ADSLVolumeView> extends BasePresenter<V>
        implements ADSLVolumePresenter<V> {

    @Inject
    ADSLVolumePresenterImpl(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);


    }
}
