/*
 * View side of the transaction screen: it shows a page of transactions, removes a row, reports its
 * loading state and selected filter type, and receives load-more events from the adapter.
 */
package ir.mimelin.android.app.ui.transaction.payments;

import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.ui.transaction.TransactionsAdapter;

import java.util.ArrayList;

public interface TransactionView extends MvpView, TransactionsAdapter.LoadMoreListener {
    void showTransactions(ArrayList<TransactionResponse.Transaction> transactions);

    void removeTransactionAt(int position);

    boolean isLoading();
    int getFilterType();
}
