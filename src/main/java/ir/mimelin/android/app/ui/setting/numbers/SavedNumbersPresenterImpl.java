/*
 * Drives the saved-numbers screen from DataManager with direct, synchronous calls and no scheduler
 * or subscription. loadNumbers hands the stored numbers straight to showNumbers, and a tap is
 * forwarded as showActionMenu. deleteNumber updates the view only after storage confirms the
 * removal.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public class SavedNumbersPresenterImpl<V extends SavedNumbersView> extends BasePresenter<V>
        implements SavedNumbersPresenter<V> {

    private User repository;

    SavedNumbersPresenterImpl(DataManager dataManager,
                              SchedulerProvider schedulerProvider,
                              io.reactivex.disposables.CompositeDisposable disposable) {
        super(dataManager, schedulerProvider, disposable);
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void loadNumbers() {
        repository = getDataManager().getUserInfo();
        getMvpView().showNumbers(getDataManager().getUserNumbers());
    }

    @Override
    public void onNumberClicked(int position) {
        getMvpView().showActionMenu(position);
    }

    @Override
    public void deleteNumber(UserNumber number, int position) {
        // When removeUserNumber returns false, the view gets no message and the row stays.
        if (getDataManager().removeUserNumber(number)) {
            getMvpView().showMessage(R.string.deleted_successfully);
            // The message is shown before removeNumber, which shifts the adapter rows.
            getMvpView().removeNumber(position);
        }
    }
}
