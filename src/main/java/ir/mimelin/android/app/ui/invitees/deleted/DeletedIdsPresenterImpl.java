/*
 * Fetches one page of the invitees of deleted ids and passes its info to the view. It follows the
 * same flow as the other presenters here: a server-mode check, loading shown, the request on the
 * IO scheduler with results on the main thread, and the subscription held in the shared
 * CompositeDisposable. No paging state is kept here; the caller supplies the page number each
 * time.
 */
package ir.mimelin.android.app.ui.invitees.deleted;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

/**
 * Loads one page of the invitees of deleted ids.
 */
public class DeletedIdsPresenterImpl<V extends DeletedIdsView> extends BasePresenter<V>
        implements DeletedIdsPresenter<V> {

    public DeletedIdsPresenterImpl(DataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadDeletedInvitees(int page) {
        // Without server mode no request runs and loading stays hidden.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // page is passed to getDeletedInvitees unchanged, with no range check made here.
        getCompositeDisposable().add(getDataManager().getDeletedInvitees(page)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<InviteesResponse>>() {
                    @Override
                    public void onNext(Response<InviteesResponse> response) {
                        // Replies that arrive after detach are ignored.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // Only a present body with getSuccess true reaches the view; other 2xx
                        // replies just end with loading hidden. Non-2xx replies go to
                        // handleApiError.
                        if (response.isSuccessful()) {
                            InviteesResponse body = response.body();
                            if (body != null && body.getSuccess()) {
                                getMvpView().showDeletedInvitees(body.getData().getInfo());
                            }
                        } else
                            handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // Connectivity at failure time picks between the network error and the
                        // default error text sent to the view's onError.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden again here even though onNext already hid it; both
                        // callbacks check attachment first.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }
}
