/*
 * Saves a name on the server and reports back to the view. saveReagent refuses when the data
 * manager is not in server mode. Otherwise it shows loading, sends the update on the IO scheduler
 * and handles the reply on the main thread. On an HTTP success whose body reports success, it
 * copies the name into the stored user, shows the server message and returns the name to the view.
 * Each callback checks that a view is still attached before touching it.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class SetReagentPresenterImpl<V extends SetReagentView> extends BasePresenter<V> implements SetReagentPresenter<V> {

    SetReagentPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void saveReagent(String name) {
        // Outside server mode no request is made, and the view is told that a login is required.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The subscription joins the shared composite disposable along with the presenter's other
        // work.
        getCompositeDisposable().add(getDataManager().updateReferer(name)
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The raw observer receives Object, which is cast to the Response the
                        // update call emits.
                        handleResponse((Response) o);
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading also runs here, which covers a completion that arrives
                        // without any onNext.
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                    }

                    public void handleResponse(Response<CommonResponse> response) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            CommonResponse result = response.body();
                            // When the body's success flag is false nothing more is shown; loading
                            // is already hidden and the screen stays open.
                            if (result.getSuccess()) {
                                // Reads, changes and writes back the stored user so the local copy
                                // carries the new name.
                                User user = getDataManager().getUserInfo();
                                user.setReferrer(name);
                                getDataManager().setUserInfo(user);
                                getMvpView().showMessage(result.getInfo());
                                getMvpView().returnResult(name);
                            }
                        } else {
                            // Responses outside the 2xx range go to the shared API error handling.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;

                        getMvpView().hideLoading();
                        // No connection gives the network message; any other failure gives the
                        // generic error string.
                        if (!getMvpView().isNetworkConnected()) getMvpView().showNetworkError();
                        else
                            getMvpView().onError(Base.getAppContext().getString(R.string.api_default_error));
                    }
                }));
    }

    @Override
    public void cancel() {
        getMvpView().cancelAndFinish();
    }
}
