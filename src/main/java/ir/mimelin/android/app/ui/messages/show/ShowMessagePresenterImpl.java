/*
 * Presenter for the message screen, built on BasePresenter's data manager, schedulers and
 * composite disposable. Attaching also sets up the view's transition, and back clicks are passed
 * straight to the view. loadMessage asks the data manager for the message by its identifier only
 * when it is not marked read.
 */
package ir.mimelin.android.app.ui.messages.show;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

import retrofit2.Response;

public class ShowMessagePresenterImpl<V extends ShowMessageView> extends BasePresenter<V>
        implements ShowMessagePresenter<V> {

    ShowMessagePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // The transition is set as part of attaching, after super.onAttach has been given the
        // view.
        getMvpView().setupTransition();
    }

    @Override
    public void onBackClick() {
        getMvpView().navigateBack();
    }

    @Override
    public void loadMessage(MessagesResponse.Message message, boolean isRead) {
        // Read messages trigger no request; when isRead is false, message must be non-null because
        // its identifier is read.
        if (isRead)
            return;

        // The request is subscribed on the IO scheduler and delivered on the main thread. The
        // returned disposable is kept in the shared composite.
        getCompositeDisposable().add(getDataManager().getMessage(message.getIdentifier())
                .subscribeOn(getSchedulerProvider().getIoScheduler())
                .observeOn(getSchedulerProvider().getMainThreadScheduler())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Response<MessagesResponse>>() {

                    @Override
                    public void onNext(Response<MessagesResponse> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
