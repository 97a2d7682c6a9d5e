/*
 * Loads a university's charity list and turns the result into view calls. fetchCharities shows
 * loading and requests the list on the I/O scheduler. It delivers the result on the main thread
 * and tracks the subscription in the shared CompositeDisposable. Each callback first checks that a
 * view is still attached, hides loading, and then shows the tabs, the empty state or an error.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.charity.CharitiesResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

public class CharityUniversityPresenterImpl<V extends CharityUniversityView> extends BasePresenter<V> implements CharityUniversityPresenter<V> {

    /**
     * Package-private constructor; instances are built by CharityUniversityPresenter_Factory.
     */
    CharityUniversityPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Entry point the activity uses on first load; it does the same work as fetchCharities, which
     * retry calls directly.
     */
    public void loadCharities(int categoryId) {
        fetchCharities(categoryId);
    }

    public void fetchCharities(int id) {
        // Assumes a view is attached; calling this before onAttach or after onDetach would
        // fail on getMvpView().
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().getCharityProducts(id)
                        .subscribeOn(getSchedulerProvider().getIoScheduler())
                        .observeOn(getSchedulerProvider().getMainThreadScheduler())
                        .subscribeWith(new DisposableObserver<Response<CharitiesResponse>>() {
                            @Override
                            public void onNext(Response<CharitiesResponse> response) {
                                // The view may have been detached while the request ran, and
                                // returning here keeps the callback off a destroyed activity.
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                if (response.isSuccessful()) {
                                    CharitiesResponse charitiesResponse = response.body();
                                    // Any missing level (body, data or charity list) or an empty
                                    // list counts as empty, so showCategories only gets at least
                                    // one item.
                                    if (charitiesResponse != null && charitiesResponse.getData() != null && charitiesResponse.getData().getCharities() != null && charitiesResponse.getData().getCharities().size() > 0) {
                                        getMvpView().hideEmptyState();
                                        getMvpView().showCategories(charitiesResponse.getData().getCharities());
                                    } else {
                                        getMvpView().showEmptyState();
                                    }
                                } else {
                                    // Unsuccessful HTTP responses go to handleApiError rather than
                                    // to onError.
                                    handleApiError(response, true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isViewAttached()) return;
                                getMvpView().hideLoading();
                                // When the device reports no connection, the user gets the network
                                // message; any other failure shows the generic api_default_error
                                // string.
                                if (!getMvpView().isNetworkConnected()) getMvpView().showNetworkError();
                                else
                                    getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                            }

                            @Override
                            public void onComplete() {
                                if (!isViewAttached()) return;
                                // Also hides loading on completion, which covers a stream that
                                // completes without emitting a response.
                                getMvpView().hideLoading();
                            }
                        })
        );
    }

}
