/*
 * Holds what every presenter needs: the DataManager, the schedulers, a CompositeDisposable for
 * running calls, and the view while it is attached. Subclasses add their calls to the disposable.
 * They check isViewAttached before using getMvpView, since onDetach nulls the view. handleApiError
 * turns a failed Retrofit response into a message and a code, and addQuickAccess and
 * setUserAsLoggedOut wrap DataManager calls that several screens share.
 */
package ir.mimelin.android.app.ui.base;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.ErrorResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import retrofit2.Response;

/**
 * Base class that every presenter extends. The view is held only between onAttach and onDetach.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    /**
     * Null before onAttach and after onDetach.
     */
    private V mMvpView;

    public BasePresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.mDataManager = dataManager;
        this.mSchedulerProvider = schedulerProvider;
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    /**
     * Disposes every running call, so no result reaches a detached view.
     */
    @Override
    public void onDetach() {
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * Reads the server's error body {"error": code, "description": text} and returns
     * {message, code}. Without a readable body the message is api_default_error and the code is
     * empty, never null. With show the message is also shown through onError.
     */
    public <T> String[] handleApiError(Response<T> response, boolean show) {
        // Read from the application context, so the default message can be built without an
        // attached view.
        String message = Base.getContext().getString(R.string.api_default_error);
        String code = "";
        try {
            // A null, unreadable or non-JSON body throws and is caught, and an empty body makes
            // Gson return null. For example, {"error": 12, "description": "Bad amount"} gives
            // {"Bad amount", "12"}.
            ErrorResponse error = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
            if (error != null) {
                code = String.valueOf(error.getCode());
                if (error.getDescription() != null) {
                    message = error.getDescription();
                }
            }
        } catch (Exception e) {
            // no readable body: the defaults stay
        }
        // getMvpView() is not checked here, so callers pass show as true only while the view is
        // attached.
        if (show) {
            getMvpView().onError(message);
        }
        return new String[]{message, code};
    }

    /**
     * Stores the entry and tells the user how it went: the list is full (-1), it is already there
     * (-2) or it was added (0).
     */
    public void addQuickAccess(QuickAccess quickAccess) {
        // The insert runs even when the view is detached; only the feedback is skipped.
        int result = getDataManager().insertQuickAccess(quickAccess);
        if (!isViewAttached()) return;
        if (result == -1) {
            getMvpView().onError(R.string.quick_access_full);
        } else if (result == -2) {
            getMvpView().onError(R.string.quick_access_exists);
        } else {
            getMvpView().showMessage(R.string.quick_access_added);
        }
    }

    /**
     * Local logout; the cached authorized client is dropped so the old token is not reused.
     */
    public void setUserAsLoggedOut() {
        getDataManager().logout();
        getDataManager().clearCache();
    }
}
