/*
 * Presenter for the invitee subcategory screen. It loads one page of invitees for a parent id
 * through the DataManager and shows the result on the view. loadSubcategories first checks server
 * mode, then uses the view's isLoading flag to avoid overlapping requests, then runs the request
 * on the IO scheduler and delivers it on the main thread. The request's disposable goes into the
 * shared CompositeDisposable from BasePresenter. Invite, scroll-to-end and reload clicks go
 * straight to the view.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

public class SubcategoriesPresenterImpl<V extends SubcategoriesView> extends BasePresenter<V>
        implements SubcategoriesPresenter<V> {

    SubcategoriesPresenterImpl(DataManager dataManager,
                               SchedulerProvider schedulerProvider,
                               io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onInviteClick() {
        getMvpView().showInviteDialog();
    }

    @Override
    public void loadSubcategories(String parentId, int currentPage) {
        // When not in server mode, no request is made: the spinner is cleared and the view is
        // asked to show a login prompt.
        if (!getDataManager().isServerMode()) {
            getMvpView().hideLoading();
            getMvpView().showLoginRequired();
            return;
        }
        // Only one request runs at a time. A second call while the view reports loading is logged
        // and dropped, so that page number is not fetched.
        if (getMvpView().isLoading()) {
            Logger.logError("Loading data please wait");
            return;
        }
        getMvpView().showLoading();
        // The parent id passes through AppUtils.convertPersianDigits before it is sent. The
        // subscription is registered in the composite so it can be disposed together with the
        // presenter's other work.
        getCompositeDisposable().add(getDataManager().getInvitee(AppUtils.convertPersianDigits(parentId), currentPage)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<InviteesResponse>>() {
                    @Override
                    public void onNext(Response<InviteesResponse> response) {
                        // Each callback returns early if the view has detached by the time the
                        // response arrives on the main thread, so nothing touches a view that is
                        // gone.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            InviteesResponse body = response.body();
                            // An HTTP success with a null body or a false success flag shows
                            // nothing beyond hiding the loading state. Only non-2xx responses go
                            // to handleApiError.
                            if (body != null && body.getSuccess()) {
                                getMvpView().showSubcategoryList(body.getData().getInfo());
                            }
                        } else
                            handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // The error shown depends on connectivity: offline gets the network error
                        // view, and any other failure gets the default API error string.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading runs again on completion. This covers a stream that
                        // completes without emitting, where onNext never hid it.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void onScrolledToEnd() {
        getMvpView().showLoadMore();
    }

    @Override
    public void onReloadClick() {
        getMvpView().showError();
    }
}
