/*
 * Drives the card list screen. Loading reads debit cards from the data manager after a short delay
 * and hands them to the view. A tap is echoed back as a request to show options. Deletion calls
 * the server and, on success, removes the card locally and tells the view which row to drop.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.os.Handler;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import retrofit2.Response;

public class BankCardsPresenterImpl<V extends BankCardsView> extends BasePresenter<V> implements BankCardsPresenter<V> {
    /**
     * Last loaded list, replaced on each load and passed whole to showCards.
     */
    private List<Card> cards;

    BankCardsPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadCards(final boolean ownsTheCard) {
        // The Handler binds to the calling thread's looper, so the load runs 300 ms later on that
        // same thread. The delayed task re-checks attachment, since the view may detach in the
        // meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCardsFromSource(ownsTheCard);
            }
        }, 300);
    }

    private void loadCardsFromSource(boolean isOwner) {
        if (!isViewAttached()) return;
        // Outside server mode no cards are read; the view hides loading and shows its login
        // prompt.
        if (!getDataManager().isServerMode()) {
            getMvpView().hideLoading();
            getMvpView().showLoginRequired();
            return;
        }
        if (isViewAttached()) {
            cards = getDataManager().getDebitCards(isOwner);
            publishCards();
        }
    }

    private void publishCards() {
        getMvpView().showCards(cards);
    }

    @Override
    public void onCardClicked(int i) {
        getMvpView().showCardOptions(i);
    }


    @Override
    public void deleteCard(final int position, Card card) {
        // Loading is hidden by whichever of onNext, onError or onComplete runs while the view is
        // still attached.
        getMvpView().showLoading();
        // The request runs on the IO scheduler and results arrive on the main thread; the
        // disposable is kept in the shared composite.
        getCompositeDisposable().add(getDataManager().deleteCard(card.getToken())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response value) {
                        handleResponse(value);
                    }

                    private void handleResponse(Response<CommonResponse> response) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            CommonResponse commonResponse = response.body();
                            // Only a body with success set removes the card, first from local
                            // storage and then from the list through onCardRemoved with the
                            // original position. A body with success false shows its info text, a
                            // missing body shows a generic error, and a non-2xx response goes to
                            // handleApiError.
                            if (commonResponse != null && commonResponse.getSuccess()) {
                                getDataManager().deleteDebitCards(new Card[]{card});
                                getMvpView().onCardRemoved(position);
                            } else if (commonResponse != null) {
                                getMvpView().onError(commonResponse.getInfo());
                            } else
                                getMvpView().onError(Base.getContext().getString(R.string.some_error));
                        } else {
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        // Failures show the network error when offline, otherwise a default API
                        // error.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().onError(Base.getContext().getString(R.string.api_default_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                    }
                }));
    }
}
