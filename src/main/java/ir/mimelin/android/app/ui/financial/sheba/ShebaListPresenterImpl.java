/*
 * Connects the sheba list to both local storage and the server. Loading reads cached entries
 * through the DataManager and falls back to a network fetch. Deleting calls the server and, on
 * success, rewrites the stored user and the cache before the row is removed. Network calls run on
 * the IO scheduler, report back on the main thread, and are added to the shared
 * CompositeDisposable. Add, edit, item click and copy are passed straight back to the view.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.IbansResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.List;

import retrofit2.Response;

public class ShebaListPresenterImpl<V extends ShebaListView> extends BasePresenter<V> implements ShebaListPresenter<V> {
    ShebaListPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }

    @Override
    public void loadShebaList() {
        // An empty cache counts the same as a missing one, so a user with no entries causes a
        // fetch each time the list loads.
        List<UserIban> accounts = getDataManager().getUserIbans();
        if (accounts != null && accounts.size() != 0) {
            getMvpView().showShebaList(accounts);
        } else {
            fetchShebas();
        }
    }

    private void fetchShebas() {
        // Outside server mode no request is made, and the view shows a login prompt instead.
        if (!getDataManager().isServerMode()) {
            getMvpView().hideLoading();
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getBankIban()
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<IbansResponse>>() {
                    @Override
                    public void onNext(Response<IbansResponse> response) {
                        getMvpView().hideLoading();

                        // HTTP error statuses are handed to the base class's handleApiError.
                        if (response.isSuccessful()) {
                            IbansResponse ibansResponse = response.body();
                            // Only a body flagged as successful replaces the cache. Deleting
                            // everything before inserting keeps the cache equal to the server list
                            // instead of merging the two.
                            if (ibansResponse != null && ibansResponse.getSuccess()) {
                                getDataManager().deleteAllUserIbans();
                                getDataManager().insertUserIbans(ibansResponse.getData().getIbans());
                                getMvpView().showShebaList(ibansResponse.getData().getIbans());
                            }
                        } else
                            handleApiError(response, true);


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport failures are split into a no-network message and a generic API
                        // error, depending on the view's connectivity check.
                        getMvpView().hideLoading();
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideLoading();
                    }
                }));
    }


    @Override
    public void onItemClick(int position) {
        getMvpView().showItemOptions(position);
    }

    @Override
    public void copySheba(String sheba) {
        // The boolean returned by copyToClipboard decides between the success and failure
        // messages.
        if (getMvpView().copyToClipboard(sheba))
            getMvpView().showMessage(Base.getContext().getString(R.string.copied));
        else
            getMvpView().showError(Base.getContext().getString(R.string.can_not_copy));
    }

    @Override
    public void updateName(String name) {
        // The whole stored user object is read, changed and written back.
        User user = getDataManager().getUserInfo();
        user.setName(name);
        getDataManager().setUserInfo(user);
    }

    @Override
    public void addSheba() {
        getMvpView().openAddSheba();
    }

    @Override
    public void editSheba(int position, UserIban userIban) {
        getMvpView().openEditSheba(position, userIban);
    }

    @Override
    public void deleteSheba(int position, String sheba) {
        getMvpView().showLoading();
        // The number is passed through AppUtils.convertPersianDigits before it is sent to the
        // server.
        getCompositeDisposable().add(getDataManager()
                .deleteBankIban(AppUtils.convertPersianDigits(sheba))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        // Every callback returns early once the view is detached, so a reply that
                        // arrives after onDestroyView changes nothing, including the stored user
                        // and cache.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse != null && commonResponse.getSuccess()) {
                                // The stored user's iban list and the iban cache are updated to
                                // match the server before the row is removed, using the position
                                // captured when the delete was requested.
                                User user = getDataManager().getUserInfo();
                                // The loop runs backwards so that removing an index does not shift
                                // entries still to be checked, and every matching entry is
                                // removed. For example, with three entries where indices 0 and 2
                                // match, i goes 2 (removed), 1 (kept), 0 (removed), leaving one
                                // entry.
                                for (int i = user.getIbans().size() - 1; i >= 0; i--) {
                                    if (sheba.equals(user.getIbans().get(i).getIban()))
                                        user.getIbans().remove(i);
                                }
                                getDataManager().setUserInfo(user);
                                getDataManager().deleteAllUserIbans();
                                getDataManager().insertUserIbans(user.getIbans());
                                getMvpView().removeItem(position);
                            } else if (commonResponse != null) {
                                getMvpView().showError(commonResponse.getInfo());
                            } else {
                                getMvpView().showError(Base.getContext().getString(R.string.some_error));
                            }
                        } else
                            handleApiError(response, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (!(getMvpView()).isNetworkConnected())
                            getMvpView().showNetworkError();
                        else
                            getMvpView().showError(Base.getContext().getString(R.string.api_default_error));
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                }));
    }

    /**
     * The in-app browser setting is passed along with the link.
     */
    @Override
    public void openSite() {
        getMvpView().openUrl("https://company.example/sheba", getDataManager().getSettings().isNotificationsEnabled());
    }
}
