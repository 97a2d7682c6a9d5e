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

/**
 * Keeps stored user ids and the screen in sync, with a server call for delete.
 */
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
        // The base class must store the view before getView can be called.
        super.onAttach(mvpView);
        getView().initViews();
    }

    @Override
    public void loadUserIds() {
        // The stored list is handed to the view; the adapter adds to it directly.
        getView().showUserIds(getDataManager().getUserInfo().getIds());
    }

    @Override
    public void onAddRequested() {
        getView().openAddUserId();
    }

    @Override
    public void addUserId(String id) {
        // Reads, changes and writes back the stored user so the new id persists.
        User user = getDataManager().getUserInfo();
        user.getIds().add(id);
        getDataManager().setUserInfo(user);
    }

    @Override
    public void shareUserId(String id) {
        String deepLink = "https://payments.example/r/%s";
        // With an empty argument the format gives the bare link, and the id is then appended.
        String message = Base.getInstance().getString(R.string.share_id_message,String.format(deepLink,"") + id , id);
        getView().shareText(message);
    }

    @Override
    public void onItemClick(int position) {
        getView().showActionSheet(position);
    }

    @Override
    public void copyUserId(String id) {
        boolean result = getView().copyToClipboard(id);
        if(result)
            getView().showMessage(Base.getInstance().getString(R.string.copied));
        else getView().showError(Base.getInstance().getString(R.string.can_not_copy));
    }

    @Override
    public void onExplainRequested() {
        getView().openUrl(
                "https://payments.example/id",
                getDataManager().getSettings().getTitle());
    }


    /**
     * Local storage and the list change only after the server confirms the delete.
     */
    @Override
    public void deleteUserId(final String id, final int position) {
        getView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .deleteReferId(AppUtils.convertPersianDigits(id))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onNext(Response<CommonResponse> response) {

                        // The view may be detached before the response arrives.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().hideLoading();

                        if (response.isSuccessful()) {
                            CommonResponse res = response.body();
                            // Assumes a 2xx response always has a body.
                            if (res.getSuccess()) {

                                User user = getDataManager().getUserInfo();
                                // Removes the first equal id only.
                                user.getIds().remove(id);
                                getDataManager().setUserInfo(user);

                                getView().onUserIdDeleted(position);
                            } else {
                                getView().showError(res.getInfo());
                            }

                        } else {
                            handleError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().hideLoading();
                        // An empty list shows the empty state rather than an error message.
                        if (!getView().hasItems()) {
                            getView().showEmptyState();
                        } else {
                            getView().showError(Base.getInstance().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                    }
                }));
    }
}
