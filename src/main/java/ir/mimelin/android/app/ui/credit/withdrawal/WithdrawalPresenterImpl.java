/*
 * Presenter behind the withdrawal screen, reaching user data and the withdrawal call through
 * DataManager. loadCards sends the user's IBAN strings to the view, and prepareWithdrawal looks up
 * the holder's name and current credit for the chosen IBAN and asks the view to confirm.
 * submitWithdrawal sends the request off the main thread and reports its outcome. Synchronous view
 * calls assume the view is attached, while the asynchronous callbacks check isViewAttached first.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.transaction.ReceiptResponse;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import java.util.ArrayList;

import retrofit2.Response;

public class WithdrawalPresenterImpl<V extends WithdrawalView> extends BasePresenter<V> implements WithdrawalPresenter<V> {

    private ArrayList<String> cardNames = new ArrayList<>();

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    WithdrawalPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void loadCards(){
        populateCards();
    }

    private void populateCards() {
        // Outside server mode nothing is sent, so the spinner stays empty and the activity's
        // selectedCard stays null.
        if (getDataManager().isServerMode()) {
            ArrayList<String> ibans = new ArrayList<>();

            for (UserIban iban : getDataManager().getUserInfo().getIbans()) {
                ibans.add(iban.getIban());
            }
            getMvpView().showCards(ibans);
        }
    }

    public void submitWithdrawal(String selectedCard){
        // Without server mode no request is made, and the view shows its login-required state
        // instead.
        if (!getDataManager().isServerMode()) {
            getMvpView().showLoginRequired();
            return;
        }
        getMvpView().showLoading();
        // The IBAN passes through AppUtils.convertPersianDigits before sending. The call runs on
        // the IO scheduler with results delivered on the main thread, and the subscription is held
        // in the composite disposable given to the constructor.
        getCompositeDisposable().add(getDataManager().withdrawCredit(AppUtils.convertPersianDigits(selectedCard))
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<ReceiptResponse>>() {
                    @Override
                    public void onNext(Response<ReceiptResponse> receiptResponsel) {
                        // The view may detach while the request is in flight, so each callback
                        // returns early in that case.
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // There are three outcomes. An HTTP success whose body has getSucceeded
                        // true shows the server's info text. An HTTP success with a null body or a
                        // false flag shows the default error, and any other HTTP status goes to
                        // handleApiError.
                        if (receiptResponsel.isSuccessful()) {
                            ReceiptResponse receiptResponse = receiptResponsel.body();
                            if (receiptResponse != null && receiptResponse.getSucceeded()) {
                                getMvpView().showMessage(receiptResponse.getData().getInfo());
                            } else {
                                getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                            }
                        } else {
                            handleApiError(receiptResponsel, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideLoading();
                        // Errors are split only by connectivity: no network shows the network
                        // error, and anything else shows the generic API error.
                        if (!getMvpView().isNetworkConnected())
                            getMvpView().showNetworkError();
                        else {
                            getMvpView().showError(Base.getInstance().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;
                        // hideLoading may already have run in onNext. Calling it again here also
                        // covers a stream that completes without emitting.
                        getMvpView().hideLoading();
                    }
                }));
    }

    public void openCashPage(){
        // The in-app browser setting goes along with the URL.
        getMvpView().openUrl("https://app.example/cash", getDataManager().getSettings().isNotificationsEnabled());
    }

    public void prepareWithdrawal(String iban) {
        getDataManager().getUserInfo().getIbans();
        String fullName = "";
        // A later match overwrites an earlier one, and an IBAN with no match leaves fullName
        // empty.
        for (UserIban userIban : getDataManager().getUserInfo().getIbans()) {
            if (userIban.getIban().equals(iban))
                fullName = userIban.getFullName();
        }

       // Sent as a string because showWithdrawalPrompt parses it with Integer.parseInt before
       // scaling it for display.
       String balance = String.valueOf(getDataManager().getUserInfo().getCredit().getCurrent());
        getMvpView().showWithdrawalPrompt(iban, fullName,balance);
    }
}
