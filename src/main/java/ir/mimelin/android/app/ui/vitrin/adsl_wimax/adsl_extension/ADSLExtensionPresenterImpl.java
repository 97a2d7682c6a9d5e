/*
 * Presenter for the extension tab that keeps BasePresenter's attach and detach. It answers an
 * inquiry by pushing a formatted fixed value to the attached view.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.base.BasePresenter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public class ADSLExtensionPresenterImpl<V extends ADSLExtensionView> extends BasePresenter<V>
        implements ADSLExtensionPresenter<V> {
    /**
     * Package-private, so instances come from the factory in this package.
     */
    ADSLExtensionPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Needs an attached view; getMvpView after detach would not reach a fragment.
     */
    @Override
    public void sendInquiry() {
        // The shown value is a fixed number passed through AppUtils.formatNumber. The id field and
        // the selected provider are never consulted, so every inquiry displays the same text.
        getMvpView().showInquiryValue(AppUtils.formatNumber(45000));
    }


}
