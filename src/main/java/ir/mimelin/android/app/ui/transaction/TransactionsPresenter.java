/*
 * Presenter with no behaviour beyond BasePresenter: it only forwards its data manager, scheduler
 * provider and disposable container to the base constructor.
 */
package ir.mimelin.android.app.ui.transaction;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter for the transactions screen; the list tabs load their own data.
 */
public class TransactionsPresenter<V extends TransactionsMvpView> extends BasePresenter<V> implements TransactionsMvpPresenter<V> {

    public TransactionsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
