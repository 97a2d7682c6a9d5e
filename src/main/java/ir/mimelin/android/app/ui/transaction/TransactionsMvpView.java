package ir.mimelin.android.app.ui.transaction;

import ir.mimelin.android.app.ui.base.MvpView;

/**
 * View of the transactions screen, which only hosts the transaction list tabs.
 */
public interface TransactionsMvpView extends MvpView {
}
