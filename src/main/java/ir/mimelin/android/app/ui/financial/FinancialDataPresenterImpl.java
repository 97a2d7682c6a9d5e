/*
 * Presenter for the financial screen: the constructor passes its data manager, scheduler provider
 * and disposable container to BasePresenter, loadData, called from the activity's setUp, has an
 * empty body, and onAttach only delegates.
 */
package ir.mimelin.android.app.ui.financial;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

public class FinancialDataPresenterImpl<V extends FinancialDataView> extends BasePresenter<V> implements FinancialDataPresenter<V> {

    @Inject
    FinancialDataPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {

        super(dataManager, schedulerProvider, compositeDisposable);

    }

    @Override
    public void loadData() {
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }
}
