/*
 * Acts as the InviteesPresenter for the invitees list. loadInvitees checks server mode, shows
 * loading, fetches the referral data on the IO scheduler and hands the invitees list to the view
 * on the main thread. The subscription joins the shared CompositeDisposable, and each callback
 * stops once the view has detached.
 */
package ir.mimelin.android.app.ui.invitees;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

/**
 * Loads the user's refer ids with their invitee counts.
 */
public class InviteesContract<V extends InviteesView> extends BasePresenter<V> implements InviteesPresenter<V> {

    /**
     * The dependencies are passed to BasePresenter unchanged.
     */
    public InviteesContract(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadInvitees() {
        // Without server mode the view is asked to log in, and no loading indicator is shown.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getInvitees()
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<ReferralResponse>>() {
                    @Override
                    public void onNext(Response<ReferralResponse> response) {
                        // Replies that arrive after onDetach are dropped, so a detached view is
                        // never touched.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // A 2xx reply with no body or with getSuccess false only hides loading.
                        // Non-2xx replies go to handleApiError with true.
                        if (response.isSuccessful()) {
                            ReferralResponse body = response.body();
                            if (body != null && body.getSuccess()) {
                                getMvpView().showInvitees(body.getData().getInvitees());
                            }
                        } else
                            handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // Connectivity at failure time picks the message. In the non-network case
                        // the default text goes to the view's onError rather than showError,
                        // unlike AddCreditPresenterImpl.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                    }
                }));
    }
}
