package ir.mimelin.android.app.ui.transaction;

import ir.mimelin.android.app.ui.base.MvpPresenter;

/**
 * Adds nothing to MvpPresenter; it only ties the presenter to this view type.
 */
public interface TransactionsMvpPresenter<V extends TransactionsMvpView> extends MvpPresenter<V> {
}
