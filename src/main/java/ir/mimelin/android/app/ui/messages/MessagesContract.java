/*
 * Presenter for the message list: the first load sets the exit transition and fetches, and
 * pull-to-refresh fetches again. Outside server mode a fetch shows the empty state and the login
 * prompt without any request. Otherwise it shows the spinner, requests messages on the io
 * scheduler and handles the reply on the main thread. The reply, error and completion callbacks
 * each return early once the view has detached, and each hides the spinner.
 */
package ir.mimelin.android.app.ui.messages;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class MessagesContract<V extends MessagesView> extends BasePresenter<V> implements MessagesPresenter<V> {

    MessagesContract(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V v) {
        super.onAttach(v);
    }

    @Override
    public void loadMessages() {
        getMvpView().prepareExitTransition();

        fetchMessages();
    }

    /**
     * The id is the clicked row position, passed straight to the view, which indexes the adapter
     * with it.
     */
    @Override
    public void onItemClick(int id) {
        getMvpView().openMessage(id);
    }

    @Override
    public void onRefresh() {
        fetchMessages();
    }

    /**
     * Shared by the first load and by refresh, so both go through the same server-mode check.
     */
    private void fetchMessages() {

        if (!getDataManager().isServerMode()) {
            getMvpView().showEmptyState();
            getMvpView().showLoginRequired();

            return;
        }

        // The spinner is shown before subscribing, so it covers the whole request.
        getMvpView().showRefreshing();

        getCompositeDisposable().add(getDataManager().getMessages()
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<MessagesResponse>>() {
                    @Override
                    public void onNext(Response<MessagesResponse> response) {
                        handleResponse(response);
                    }

                    void handleResponse(Response<MessagesResponse> response) {
                        if (!isViewAttached())
                            return;
                        getMvpView().hideRefreshing();
                        if (response.isSuccessful()) {
                            MessagesResponse messages = response.body();
                            if (messages != null && messages.getSuccess()) {
                                // A successful reply with no messages shows the empty-state view.
                                // A non-empty reply hides it and hands the list to the view, which
                                // replaces the adapter rows.
                                if (messages.getData().getMessages().size() > 0) {
                                    getMvpView().hideEmptyState();
                                    getMvpView().showMessages(messages.getData().getMessages());
                                } else {
                                    getMvpView().showEmptyState();
                                }
                            }
                        } else {
                            // Non-2xx replies go to the base presenter's shared API error
                            // handling.
                            handleApiError(response, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideRefreshing();

                        // A missing connection gets its own error; any other failure shows the
                        // generic API error text.
                        if (!getMvpView().isNetworkConnected()) {
                            getMvpView().showNetworkError();
                        } else {
                            getMvpView().showMessage(Base.getContext().getString(R.string.api_default_error));
                        }

                    }

                    // Completion also hides the spinner, so it clears even if the stream ends
                    // without a reply.
                    @Override
                    public void onComplete() {
                        if (!isViewAttached())
                            return;

                        getMvpView().hideRefreshing();
                    }
                }));
    }
}
