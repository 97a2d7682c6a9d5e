/*
 * Actions the message screen asks of its presenter: first load, row click by position, and
 * refresh.
 */
package ir.mimelin.android.app.ui.messages;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface MessagesPresenter<V extends MessagesView> extends MvpPresenter<V> {
    void loadMessages();
    void onItemClick(int id);

    void onRefresh();
}
