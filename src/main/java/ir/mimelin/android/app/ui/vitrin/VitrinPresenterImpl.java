/*
 * Answers the vitrin screen's clicks by calling back into the attached VitrinView. It also decides
 * between the shortcut list and the empty state from the data manager's quick-access data. Every
 * handler goes through getMvpView, so each expects a view attached through onAttach.
 */
package ir.mimelin.android.app.ui.vitrin;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import ir.mimelin.android.app.ui.base.BasePresenter;

import java.util.List;

public class VitrinPresenterImpl<V extends VitrinView> extends BasePresenter<V> implements VitrinPresenter<V> {

    private String emptyText = "";

    VitrinPresenterImpl(DataManager dataManager,
                        SchedulerProvider schedulerProvider,
                        io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void onViewReady() {
        loadItems();
    }

    @Override
    public void onUniversityCharityClick(int id, String title) {
        getMvpView().openUniversityCharity(id, title);
    }

    @Override
    public void onSadaghehCharityClick(int position, String title) {
        getMvpView().openSadaghehCharity(position, title);
    }

    @Override
    public void openCards() {
        getMvpView().openFinancialData();
    }

    /**
     * Builds a pinned type-1 direct phone charge for the sale. Position 1 charges 1000000 and any
     * other position 500000; for example, sale2Click sends 2, giving 500000. The tile text becomes
     * the item's label and the gold theme is applied.
     */
    @Override
    public void onGoldSaleClick(int position, String title) {
        QuickAccess.DirectCharge data = new QuickAccess.DirectCharge(
                position == 1 ? 1000000 : 500000
        );
        data.setPhoneCharge(true);
        QuickAccess item = new QuickAccess(1, data);
        item.setPinned(true);
        item.setLabel(title);
        getMvpView().openMobileNetWithTheme(
                item,
                R.style.AppTheme_Gold);
    }

    /**
     * Two checks. If getQuickAccesses is empty, the empty state is shown without reading the
     * ordered list. Otherwise the ordered list decides: if it is empty, the empty state is shown
     * as well.
     */
    public void loadItems() {
        if (getDataManager().getQuickAccesses().isEmpty()) {
            getMvpView().showEmptyState();
            return;
        }
        List<QuickAccess> candidates = getDataManager().getOrderedQuickAccesses();
        if (candidates.size() > 0) {
            getMvpView().showList();
            getMvpView().showItems(candidates);
        } else {
            getMvpView().showEmptyState();
        }
    }

    @Override
    public void onMobileNetClick(int position) {
        getMvpView().openMobileNet(position);
    }

    /**
     * The position is ignored; every caller gets the same message.
     */
    @Override
    public void onComingSoonClick(int position) {
        getMvpView().showMessage(Base.getInstance().getString(R.string.comming_soon));
    }

    @Override
    public void onBillClick(int position) {
        getMvpView().openBillPayment(position);
    }

    @Override
    public void showShortcutGuide() {
        getMvpView().showShortcutGuide();
    }

    @Override
    public void onQuickAccessItemClick(int position) {
        getMvpView().onQuickAccessItemClick(position);
    }

}
