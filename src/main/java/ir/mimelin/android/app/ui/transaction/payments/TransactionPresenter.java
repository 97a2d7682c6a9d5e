/*
 * Presenter contract for the transaction list: loading a page, refreshing, removing a row by
 * position and recording a selected quick-access item.
 */
package ir.mimelin.android.app.ui.transaction.payments;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface TransactionPresenter<V extends TransactionView> extends MvpPresenter<V> {

    void loadTransactions(int filter);
    void onRefresh();
    void onTransactionRemoved(int position);
    void onItemSelected(QuickAccess quickAccess);
}
