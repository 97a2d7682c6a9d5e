/*
 * Presenter for the id screen. The ids live in the user info that DataManager holds. Loading reads
 * them; adding appends the id and saves the user back. Deleting first calls the server, and only
 * on success removes the id locally and tells the view the row's position. Copy, share and explain
 * build a message or link and leave the platform work to the view. Only deletion is asynchronous:
 * it runs on the IO scheduler, reports on the main thread and is tracked in the shared
 * CompositeDisposable.
 */
package ir.mimelin.android.app.ui.user;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import retrofit2.Response;

public class UserProfilePresenterImpl<V extends UserProfileView>
        extends BasePresenter<V>
        implements UserProfilePresenter<V> {


    UserProfilePresenterImpl(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadUserIds() {
        // Reads synchronously, with no network call and no loading state.
        getMvpView().showUserIds(getDataManager().getUserInfo().getIds());
    }

    @Override
    public void onAddRequested() {
        getMvpView().openAddUserId();
    }

    @Override
    public void addUserId(String id) {
        User user = getDataManager().getUserInfo();
        // The id is appended at the end, while the adapter inserts at the top, so the stored order
        // and the on-screen order differ after an add.
        user.getIds().add(id);
        getDataManager().setUserInfo(user);
    }

    @Override
    public void shareUserId(String id) {
        String deepLink = "https://payments.example/r/%s";
        // The link template is formatted with an empty string and the id is appended. The
        // resulting link and the raw id then fill the two placeholders of share_id_message; for
        // example, id abc gives the template's prefix followed by abc.
        String message = Base.getInstance().getString(R.string.share_id_message,String.format(deepLink,"") + id , id);
        getMvpView().shareText(message);
    }

    @Override
    public void onItemClick(int position) {
        getMvpView().showActionSheet(position);
    }

    @Override
    public void copyUserId(String id) {
        // The boolean from copyToClipboard decides between the copied message and the error.
        boolean result = getMvpView().copyToClipboard(id);
        if(result)
            getMvpView().showMessage(Base.getInstance().getString(R.string.copied));
        else getMvpView().showError(Base.getInstance().getString(R.string.can_not_copy));
    }

    @Override
    public void onExplainRequested() {
        // The second argument is the notifications setting read from the settings store.
        getMvpView().openUrl(
                "https://payments.example/id",
                getDataManager().getSettings().isNotificationsEnabled());
    }


    @Override
    public void deleteUserId(final String id, final int position) {
        // Loading is shown before the request; onNext, onError and onComplete each hide it if the
        // view is still attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .deleteReferId(AppUtils.convertPersianDigits(id))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {

                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();

                        if (response.isSuccessful()) {
                            CommonResponse res = response.body();
                            if (res.getSuccess()) {

                                User user = getDataManager().getUserInfo();
                                // remove(Object) drops only the first equal entry, so if an id is
                                // stored twice, the other copy stays.
                                user.getIds().remove(id);
                                getDataManager().setUserInfo(user);

                                // The position comes from the action sheet, so the row removed is
                                // the one the user picked.
                                getMvpView().onUserIdDeleted(position);
                            } else {
                                // When the server refuses, its info text is shown.
                                getMvpView().showError(res.getInfo());
                            }

                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();
                        // Offline gets the network message rather than the generic one.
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
                        getMvpView().hideLoading();
                    }
                }));
    }
}
