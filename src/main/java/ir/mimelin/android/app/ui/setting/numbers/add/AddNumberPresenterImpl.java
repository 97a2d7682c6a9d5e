/*
 * Turns the form's raw texts into stored numbers: both methods pass the number through
 * AppUtils.convertPersianDigits first, update DataManager, then answer the view with the converted
 * number and the name as typed.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

/**
 * Stores the number itself, since some callers do not read the result.
 */
public class AddNumberPresenterImpl<V extends AddNumberView> extends BasePresenter<V>
        implements AddNumberPresenter<V> {

    /**
     * Package-private; all three dependencies go straight to BasePresenter.
     */
    AddNumberPresenterImpl(DataManager dataManager,
                           SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void saveNumber(String name, String number) {
        String phone = AppUtils.convertPersianDigits(number);
        // DataManager takes the number first and the name second, the reverse of this method's
        // parameters.
        getDataManager().addUserNumber(phone, name);
        getMvpView().returnNumber(name, phone);
    }

    @Override
    public void editNumber(UserNumber oldNumber, int position, String name, String number) {
        String phone = AppUtils.convertPersianDigits(number);
        // addUserNumber skips a number that is already stored, so the old entry goes first.
        getDataManager().removeUserNumber(oldNumber);
        getDataManager().addUserNumber(phone, name);
        // position is returned exactly as received; the returned UserNumber is newly built and is
        // not oldNumber.
        getMvpView().returnEditedNumber(new UserNumber(name, phone), position);
    }
}
