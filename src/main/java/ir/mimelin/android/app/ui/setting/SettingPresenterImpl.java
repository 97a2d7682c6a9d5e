/*
 * Drives the settings screen. loadSettings reads the stored settings and user from the data
 * manager, caches both in fields and pushes their values to the view. The toggle and save methods
 * then change those cached objects and write them back. loadSettings must run before
 * toggleNotifications or toggleSound, because settingData is null until then; saveInput does
 * nothing while the cached user is null. syncSettings runs logout in the background and reports on
 * the main thread, and the three link methods pass a fixed address and the notifications flag to
 * the view.
 */
package ir.mimelin.android.app.ui.setting;

import retrofit2.Response;

import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.BasePresenter;

public class SettingPresenterImpl<V extends SettingView> extends BasePresenter<V> implements SettingPresenter<V> {
    /**
     * Cached user from the last loadSettings; saveInput edits this same object and stores it
     * again.
     */
    private User repository;
    private SettingData settingData;

    SettingPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadSettings() {
        settingData = getDataManager().getSettings();
        repository = getDataManager().getUserInfo();
        getMvpView().showNotificationsState(settingData.isNotificationsEnabled());
        getMvpView().showSoundState(settingData.isSoundEnabled());
        // With no stored user both texts show "error". With one, the name fills the primary text
        // and the referrer fills the secondary text.
        String phone = "error";
        String name = "error";
        if (repository != null) {
            phone = repository.getReferrer();
            name = repository.getName();
        }
        getMvpView().showPrimaryText(name);
        getMvpView().showSecondaryText(phone);
        // The title is read from the data manager separately, not from the cached user.
        getMvpView().showTitle(getDataManager().getUserPhone());
    }

    @Override
    public void toggleNotifications() {
        // Outside server mode the toggle is ignored, and nothing is saved or redrawn.
        if (!getDataManager().isServerMode())
            return;

        // Flip, persist, then show the value read back from the same object, so the view shows
        // what was just saved.
        settingData.setNotificationsEnabled(!settingData.isNotificationsEnabled());
        getDataManager().setSettings(settingData);
        getMvpView().showNotificationsState(settingData.isNotificationsEnabled());
    }

    @Override
    public void saveInput(String input) {
        // Without a user loaded by loadSettings the input is dropped and nothing is saved.
        if (repository == null)
            return;
        repository.setName(input);
        getDataManager().setUserInfo(repository);
    }

    @Override
    public void updateEmptyState() {
        // Reads the user again from the data manager instead of the cached copy and shows the
        // empty state only when the referrer equals the empty string. Both the user and its
        // referrer must be non-null here.
        getMvpView().showEmptyState(getDataManager().getUserInfo().getReferrer().equals(""));
    }

    @Override
    public void syncSettings() {
        getMvpView().showLoading();
        // logout runs on the IO scheduler and its callbacks run on the main thread. The observer
        // is added to the presenter's composite disposable together with its other subscriptions.
        getCompositeDisposable().add(getDataManager()
                .logout(getDataManager().getUniqueId())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onComplete() {
                        // Each callback first checks that a view is still attached, since the
                        // reply can arrive after the screen has gone.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onNext(Response<CommonResponse> commonResponseModelResponse) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        setUserAsLoggedOut();
                        getMvpView().showSaved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error takes the same path as a reply: loading hides, the user is
                        // marked logged out and the saved notice is shown.
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        setUserAsLoggedOut();
                        getMvpView().showSaved();
                    }
                }));
    }

    @Override
    public void toggleSound() {
        if (!getDataManager().isServerMode())
            return;
        settingData.setSoundEnabled(!settingData.isSoundEnabled());
        getDataManager().setSettings(settingData);
        getMvpView().showSoundState(settingData.isSoundEnabled());
    }

    @Override
    public void openFaq() {
        // Each link method sends its own fixed address. The second argument is the notifications
        // flag, read fresh from the stored settings rather than from the cached copy.
        getMvpView().openUrl("https://app.example/faq", getDataManager().getSettings().isNotificationsEnabled());
    }

    @Override
    public void openTerms() {
        getMvpView().openUrl("https://app.example/terms", getDataManager().getSettings().isNotificationsEnabled());
    }

    @Override
    public void openAbout() {
        getMvpView().openUrl("https://app.example/about", getDataManager().getSettings().isNotificationsEnabled());
    }
}
