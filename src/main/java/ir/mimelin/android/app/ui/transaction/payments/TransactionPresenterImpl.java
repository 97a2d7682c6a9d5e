/*
 * Presenter that fetches transactions over the network and pushes them into the attached view.
 * loadTransactions checks connectivity and the view's loading flag, then builds a filter map from
 * the view's filter type. It subscribes to DataManager.getTransactions on the IO scheduler,
 * delivers results on the main thread and adds the subscription to the shared CompositeDisposable.
 * Each callback returns early if the view has detached; otherwise it hides loading and shows data
 * or an error. Removal and selection go straight to the view or to the base presenter.
 */
package ir.mimelin.android.app.ui.transaction.payments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class TransactionPresenterImpl<V extends TransactionView>
        extends BasePresenter<V>
        implements TransactionPresenter<V> {

    /**
     * This constructor is package-private; the generated factory creates instances and supplies
     * the three dependencies.
     */
    TransactionPresenterImpl(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadTransactions(int offset) {
        // An offline request stops here, before showLoading, so no spinner is left running.
        if (!getMvpView().isNetworkConnected()) {
            getMvpView().showNetworkError();
            return;
        }
        // Prevents overlapping requests: while the view reports it is loading, a second call is
        // logged and dropped, so the same offset is not fetched twice.
        if (getMvpView().isLoading()) {
            Logger.logError("Loading data please wait");
            return;
        }

        getMvpView().showLoading();

        // The filter comes from the view, not from the argument; the argument is used only as the
        // paging offset.
        Map<String, Boolean> filters = createFilterMap(getMvpView().getFilterType());
        // Adding the subscription to the composite ties the request to the presenter's
        // disposables, so clearing them cancels it.
        getCompositeDisposable().add(getDataManager().getTransactions(filters, offset)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<TransactionResponse>>() {
                    @Override
                    public void onNext(Response<TransactionResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            TransactionResponse res = response.body();
                            // If a successful HTTP response has a null body or reports failure,
                            // loading is hidden and nothing else happens: the list stays unchanged
                            // and no message appears.
                            if (res != null && res.getSucceeded()) {
                                getMvpView().showTransactions(res.getData().getTransactions());
                            }
                        } else {
                            // Non-2xx responses go to the base presenter's handler, which defines
                            // what the true flag means.
                            handleApiError(response,true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();
                        // Offline shows the network error, otherwise the generic API error.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // onNext also calls hideLoading; calling it here covers a stream that
                        // completes without emitting.
                        getMvpView().hideLoading();
                    }
                }));
    }

    // Any other filter type sends no filters, which lists all transactions.
    private Map<String, Boolean> createFilterMap(int filterIndex) {
        Map<String, Boolean> filterMap = new HashMap<>();
        switch (filterIndex) {
            // For example, filter type 2 sends six keys, all true; type 1 sends three keys, all
            // true; type 3 sends only successOnly set to false.
            case 2:
                filterMap.put("addcredit", true);
                filterMap.put("withdrawal", true);
                filterMap.put("successOnly", true);
                filterMap.put("bill", true);
                filterMap.put("charity", true);
                filterMap.put("moneyTransfer", true);
                break;
            case 1:
                filterMap.put("successOnly", true);
                filterMap.put("mobileinternet", true);
                filterMap.put("topup", true);
                break;
            case 3:
                filterMap.put("successOnly", false);
                break;
            default:
                break;
        }
        return filterMap;
    }

    /**
     * Left empty; refresh does nothing here. The view calls it once its list is set up.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onTransactionRemoved(int index) {
        // This only updates the view; nothing here removes the transaction from the server.
        getMvpView().removeTransactionAt(index);
    }

    @Override
    public void onItemSelected(QuickAccess item) {
        // addQuickAccess belongs to the base presenter; this class adds no checks on the item.
        addQuickAccess(item);
    }
}
