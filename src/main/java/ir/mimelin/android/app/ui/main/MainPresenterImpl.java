/*
 * All network work follows one pattern: a DataManager call subscribed on the IO scheduler,
 * observed on the main-thread scheduler, with the subscription held in the CompositeDisposable
 * passed to BasePresenter. The view must be attached through onAttach before onViewReady, since
 * both read getMvpView. onViewReady starts the chain loadBanks, then uploadBanks, then
 * fetchBankList, with the banks field as the only state passed between the first two steps. Server
 * mode or guest mode, read from DataManager on each call, decides which branches run.
 */
package ir.mimelin.android.app.ui.main;

import android.os.Handler;

import co.mobiwise.materialintro.prefs.PreferencesManager;

import com.crashlytics.android.core.CrashlyticsCore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.BankInfo;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.data.user.model.CardsRequest;
import ir.mimelin.android.app.data.user.model.CardsResponse;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.config.AppConfigResponse;
import ir.mimelin.android.app.data.prefs.model.QuickAccessItem;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.ui.setting.SettingData;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Presenter for the main screen. It picks the logged-in or guest UI, fetches the app config, and
 * on view ready moves locally stored banks to the server before refetching the user's cards.
 */
public class MainPresenterImpl<V extends MainView> extends BasePresenter<V>
        implements MainPresenter<V> {

    /**
     * Scratch list rebuilt by loadBanks and read by uploadBanks; it is cleared before each
     * rebuild, so it never keeps entries from an earlier call.
     */
    List<Card> banks = new ArrayList<>();

    /**
     * Package-private, so only code in this package constructs it; all three dependencies are
     * handed to BasePresenter.
     */
    MainPresenterImpl(DataManager dataManager,
                   SchedulerProvider schedulerProvider,
                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Must run first: every later call on this presenter assumes getMvpView returns this view.
     */
    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // A user who is neither logged in nor in guest mode gets an error and the screen closes;
        // nothing below runs for them.
        if (!getDataManager().isServerMode() && !getDataManager().isGuestMode()) {
            //User is neither in Guest Mode nor logged in, let him log in.
            getMvpView().onError(Base.getContext().getString(R.string.you_must_login));
            getMvpView().closeScreen();
        } else {
            getMvpView().showMenuFragment();
            // Server mode wins when both flags are set, since it is checked first.
            if (getDataManager().isServerMode()) {
                getMvpView().showLoggedInUi();
                // A missing stored user leaves the name label untouched.
                User user = getDataManager().getUserInfo();
                if (user != null)
                    getMvpView().setUserName(user.getName());
            } else {
                getMvpView().showGuestUi();
            }
            // Config is fetched for guests too, so update prompts and the RSA key reach both
            // modes.
            fetchUserSettings();
        }
    }

    /**
     * Runs once per attach with no retry; its results reach the user only as the update dialog,
     * the saved update texts and the stored public key.
     */
    private void fetchUserSettings() {
        // The request carries AppConfigResponse.getAppParams(); work runs on the IO scheduler and
        // the observer runs on the main-thread scheduler, where the view can be touched.
        getCompositeDisposable().add(getDataManager().handshake(AppConfigResponse.getAppParams())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<AppConfigResponse>>() {
                    // Completion carries no data; every result is handled in onNext.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<AppConfigResponse> response) {
                        handleResponse(response);
                    }

                    // Only onNext calls this; a non-2xx response or a null body changes nothing.
                    public void handleResponse(Response<AppConfigResponse> response) {
                        // The response arrives on the UI scheduler after an async call; the view
                        // may already be gone, and getMvpView would then be unusable.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            AppConfigResponse appConfig = response.body();
                            // A body whose succeeded flag is false is ignored like a failed
                            // request.
                            if (appConfig != null && appConfig.getSucceeded()) {
                                // The update texts are saved before the dialog is shown, so the
                                // settings hold them even if the dialog is dismissed at once.
                                if (appConfig.getData().getVersionCheck().isUpdate()) {
                                    // Both the primary and secondary texts get the same
                                    // version-check message.
                                    SettingData settings = getDataManager().getSettings();
                                    settings.setSecondaryText(appConfig.getData().getVersionCheck().getMessage());
                                    settings.setPrimaryText(appConfig.getData().getVersionCheck().getMessage());
                                    getDataManager().setSettings(settings);
                                    getMvpView().showUpdateDialog(appConfig);
                                }
                                // A failure while saving the key, including a missing keys or rsa
                                // section in the payload, is logged and swallowed, so the update
                                // handling above still stands.
                                try {
                                    getDataManager().setPublicKey(appConfig.getData().getKeys().getRsa().getPublicKey());
                                } catch (Exception e) {
                                    CrashlyticsCore.getInstance().log("Can not save RSA key");
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    // A failed handshake is ignored: no dialog is shown and any stored key stays.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Each stored BankInfo is mapped field by field into a Card for upload. A non-empty local list
     * is uploaded first; an empty one goes straight to a server fetch.
     */
    private void loadBanks() {
        ArrayList<BankInfo> list = getDataManager().getCards();
        banks.clear();
        if (list.size() > 0) {
            for (BankInfo bankInfo : list) {
                // A fresh Card per entry; logo feeds bank name, bank feeds holder name, code feeds
                // card number and color feeds expiry, exactly as the setters show.
                Card banktemp = new Card();
                banktemp.setBankName(bankInfo.getLogo());
                banktemp.setHolderName(bankInfo.getBank());
                banktemp.setCardNumber(bankInfo.getCode());
                // A title longer than 2 chars is split after its second char: "ABCD" gives phone
                // "AB" and iban "CD". A title of 2 chars or fewer, or null, gives "" for both.
                banktemp.setPhone(bankInfo.getTitle() != null && bankInfo.getTitle().length() > 2 ? bankInfo.getTitle().substring(0, 2) : "");
                banktemp.setIban(bankInfo.getTitle() != null && bankInfo.getTitle().length() > 2 ? bankInfo.getTitle().substring(2) : "");
                banktemp.setExpiry(bankInfo.getColor());
                // Every uploaded card goes as non-favorite and default, whatever it was locally.
                banktemp.setFavorite(false);
                banktemp.setDefaultCard(true);
                // The list is filled before uploadBanks reads it, so every stored entry goes in
                // one batch.
                banks.add(banktemp);
            }
            // The upload's success handler removes the local banks and then fetches the server
            // list, so the data moves one way only: local to server.
            uploadBanks();
        } else {
            // An empty store is logged as an error, but it is the normal path once an earlier
            // upload has cleared the banks.
            Logger.logError("banks banks shared preferences is empty");
            fetchBankList();
        }
    }

    /**
     * Reads the banks list that loadBanks has just filled, so it is only called from there; all
     * cards go in one CardsRequest.
     */
    private void uploadBanks() {
        List<BankCard> uploadIds = new ArrayList<>();
        for (Card card : banks) {
            // Each Card is copied into a new BankCard, the type the batch request is built from.
            BankCard bankCard = new BankCard();
            bankCard.copyFrom(card);
            uploadIds.add(bankCard);
        }
        getCompositeDisposable().add(getDataManager()
                .createCardsBatch(new CardsRequest(uploadIds))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CommonResponse>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        handleResponse(response);
                    }

                    // Only an exact HTTP 200 counts. Other 2xx codes leave the local banks in
                    // place, so they are uploaded again on the next onViewReady.
                    public void handleResponse(Response<CommonResponse> response) {
                        if (response.code() == 200) {
                            // Clearing before the fetch means a later onViewReady finds no local
                            // banks and goes straight to fetchBankList, so the same cards are not
                            // uploaded twice.
                            getDataManager().clearCards();
                            fetchBankList();
                        }

                    }

                    // A failed upload is dropped silently; the local banks stay, and no server
                    // fetch runs this time.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Reached from both branches of the loadBanks chain: directly when nothing is stored, or after
     * a successful upload.
     */
    private void fetchBankList() {
        // Card fetching needs a session; guests return here without a request.
        if (!getDataManager().isServerMode()) {
            return;
        }
        // The server list is requested only in server mode and only after any local upload has
        // succeeded or found nothing to send.
        getCompositeDisposable().add(getDataManager().getServerCards()
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response<CardsResponse>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<CardsResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<CardsResponse> response) {
                        // A response that arrives after the view detaches is discarded, so the
                        // stored cards are left unchanged.
                        if (isViewAttached()) {
                            if (response.isSuccessful()) {
                                CardsResponse cardsResponse = response.body();
                                // A null body or a false success flag leaves the stored cards as
                                // they were.
                                if (cardsResponse != null && cardsResponse.getSuccess()) {
                                    // Both branches clear the stored cards. An empty server list
                                    // empties the local store, and a non-empty one replaces it.
                                    if (cardsResponse.getData().getCards().size() == 0) {
                                        getDataManager().deleteAllDebitCards();
                                    } else {
                                        getDataManager().deleteAllDebitCards();
                                        // The store then holds only the server list as converted
                                        // by toDbCards.
                                        getDataManager().insertDebitCards(cardsResponse.getData().toDbCards());
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors after detach are dropped without touching the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A network error is shown only when the device reports no connectivity;
                        // other failures are ignored.
                        if (getMvpView().isNetworkConnected()) {
                            return;
                        }
                        getMvpView().showNetworkError();
                    }
                }));
    }

    /**
     * Each stored quick access item is saved as a disabled QuickAccess, and the item list is then
     * removed. An empty or null list changes nothing.
     */
    private void cacheBankList() {
        // Runs on every onViewReady in server mode, after loadBanks has started its async work.
        List<QuickAccessItem> items = getDataManager().getQuickAccessItems();
        if (items != null && items.size() > 0) {
            for (QuickAccessItem item : items) {
                QuickAccess quickAccess = new QuickAccess(item);
                quickAccess.setEnabled(false);
                getDataManager().insertQuickAccess(quickAccess);
            }
            getDataManager().clearQuickAccess();
            getDataManager().getQuickAccessItems();
        }
    }

    /**
     * Expects onAttach to have run, since it calls getMvpView; transitions are set up in guest
     * mode too.
     */
    @Override
    public void onViewReady() {
        getMvpView().setupTransitions();
        if (!getDataManager().isServerMode()) {
            return;
        }
        // The menu refresh is posted only while at least one of the two menu showcases has not
        // been displayed. The 300 ms delay runs it after the current frame.
        if (!(new PreferencesManager(Base.getContext()).isDisplayed("show_case_menu_credit")
                && new PreferencesManager(Base.getContext()).isDisplayed("show_case_menu_invitation")))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable calls getMvpView when it fires, 300 ms later, not when it is
                    // posted.
                    getMvpView().refreshMenuAfterLogin();
                }
            }, 300L);
        // These run only for logged-in users, because of the early return above.
        showUserId();
        // loadBanks only starts the async upload or fetch, so cacheBankList runs before any of
        // their responses are handled.
        loadBanks();
        cacheBankList();
    }

    @Override
    public void onMenuClick() {
        getMvpView().openDrawer();
    }

    /**
     * A back press with the drawer open is consumed by closing it; only otherwise is it passed to
     * the view.
     */
    @Override
    public void onBackPressed() {
        if (getMvpView().isDrawerOpen()) {
            // Closing the drawer refreshes the logged-in menu first, so it is up to date the next
            // time it opens.
            if (getDataManager().isServerMode())
                getMvpView().refreshMenu();
            getMvpView().closeDrawer();
        } else {
            // Without an open drawer the presenter leaves back handling entirely to the view.
            getMvpView().handleBackPress();
        }
    }

    @Override
    public void onSignUpClick() {
        getMvpView().openSignUp();
    }

    @Override
    public void onLoginClick() {
        getMvpView().openLogin();
    }

    @Override
    public void onSetNameClick() {
        getMvpView().openEditName();
    }

    @Override
    public void saveUserName(String name) {
        // No null check: this assumes a stored user exists and throws if getUser returns null.
        User user = getDataManager().getUserInfo();
        user.setName(name);
        getDataManager().setUserInfo(user);
    }

    @Override
    public void onSupportClick() {
        // The second argument carries the notifications setting straight from the stored settings.
        getMvpView().openUrl("https://wallet.example/", getDataManager().getSettings().isNotificationsEnabled());
    }

    @Override
    public void onInviteClick() {
        ArrayList<String> ids = new ArrayList<>();
        // A missing user or missing id list gives an empty list, so the dialog always gets a
        // non-null argument.
        if (getDataManager().getUserInfo() != null && getDataManager().getUserInfo().getIds() != null)
            ids.addAll(getDataManager().getUserInfo().getIds());
        getMvpView().showUserIdDialog(ids);
    }

    /**
     * Passes the config from the update dialog on unchanged.
     */
    @Override
    public void updateApp(AppConfigResponse configResponse) {
        getMvpView().openStore(configResponse);
    }

    @Override
    public void onUpdateCancel() {
        // Guests return here, so no delayed menu refresh is scheduled for them.
        if (!getDataManager().isServerMode()) {
            return;
        }
        // The delayed run checks the intro flag at fire time, 150 ms later, not at cancel time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The menu is refreshed only while the update message has not been marked as seen.
                if (!getDataManager().isSeenUpdateMessage()) {
                    getMvpView().refreshMenuAfterLogout();
                }
            }
        }, 150L);
    }

    /**
     * Only writes the credit label; guests return before any view call.
     */
    public void showUserId() {
        if (!getDataManager().isServerMode()) {
            return;
        }
        // Credit is shown only when both the user and its credit object exist; otherwise the
        // previous value stays on screen.
        if (getDataManager().getUserInfo() != null && getDataManager().getUserInfo().getCredit() != null) {
            // The current credit is turned into text with String.valueOf, with no formatting.
            getMvpView().setCredit(String.valueOf(getDataManager().getUserInfo().getCredit().getCurrent()));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
