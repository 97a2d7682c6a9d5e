/*
 * Presenter for the drawer view. It checks server mode, paints the locally stored user first, then
 * requests fresh user info on the io scheduler and handles the reply on the main thread. A good
 * reply replaces the stored ibans and user and refreshes the counters and details. A reply the
 * server marks unsuccessful logs the user out and asks for login. HTTP or transport failures set
 * the two invitee counters to -1 and show an error.
 */
package ir.mimelin.android.app.ui.main.drawer;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.DataResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class DrawerContract<V extends DrawerView> extends BasePresenter<V> implements DrawerPresenter<V> {

    DrawerContract(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void onAttach(V v) {
        super.onAttach(v);
    }

    /**
     * Only in server mode does it show the logged-in items and then start a user fetch; outside
     * server mode the view is left unchanged.
     */
    public void checkLoginState() {

        if (getDataManager().isServerMode())
            getMvpView().showLoggedInItems();

        if (getDataManager().isServerMode())
            fetchUserInfo();
    }

    /**
     * Fills the two invitee counters and the user details from the stored user, so the drawer
     * shows something before the network reply. It does nothing when no user is stored, and it
     * leaves the unread counter for the fresh reply to set.
     */
    private void showCachedUser() {
        User user = getDataManager().getUserInfo();
        if (user != null) {
            getMvpView().setSecondStat(user.getInvitees().getAll());
            getMvpView().setFirstStat(user.getInvitees().getDirect());
            getMvpView().showUserInfo(user);
        }
    }

    /**
     * Returns at once outside server mode, whichever caller reaches it.
     */
    public void fetchUserInfo() {

        if (!getDataManager().isServerMode())
            return;

        showCachedUser();

        // Adding the subscription to the shared composite disposable lets it be disposed along
        // with the presenter's other work. The request runs on the io scheduler, and results come
        // back on the main thread, where the view may be touched.
        getCompositeDisposable().add(getDataManager().getServerUserInfo()
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<DataResponse>>() {
                    @Override
                    public void onNext(Response<DataResponse> response) {
                        handleResponse(response);
                    }

                    void handleResponse(Response<DataResponse> response) {
                        // A reply may arrive after the view has detached; in that case it is
                        // ignored rather than touching the view.
                        if (!isViewAttached())
                            return;

                        // isSuccessful covers only the HTTP status (2xx); the body's own success
                        // flag is checked separately just below.
                        if (response.isSuccessful()) {
                            DataResponse dataResponse = response.body();
                            if (dataResponse != null && dataResponse.getSuccess()) {
                                // The old ibans are cleared, then the fresh user and its ibans
                                // are stored.
                                getDataManager().deleteAllUserIbans();

                                getDataManager().insertUserIbans(dataResponse.getData().getIbans());
                                getDataManager().setUserInfo(dataResponse.getData());

                                getMvpView().setSecondStat(dataResponse.getData().getInvitees().getAll());
                                getMvpView().setFirstStat(dataResponse.getData().getInvitees().getDirect());
                                getMvpView().setThirdStat(dataResponse.getData().getMessages().getUnread());
                                getMvpView().showUserInfo(dataResponse.getData());
                            } else {
                                // A 2xx reply with a null body or a false success flag is handled
                                // as a lost session. The message is shown first, then local state
                                // is marked logged out, then the login prompt appears.
                                getMvpView().showMessage(Base.getContext().getString(R.string.you_must_login));
                                setUserAsLoggedOut();
                                getMvpView().showLoginRequired();
                            }
                        } else {
                            // Both invitee counters are set to -1 before the shared API error
                            // handling; the unread counter keeps its last value.
                            getMvpView().setSecondStat(-1);
                            getMvpView().setFirstStat(-1);

                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().setSecondStat(-1);
                        getMvpView().setFirstStat(-1);

                        // A missing connection gets the network error; any other failure, such as
                        // a server or conversion error, gets the generic API error text.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * The view's entry point; it simply runs the login-state check.
     */
    @Override
    public void loadUserData() {
        checkLoginState();
    }
}
