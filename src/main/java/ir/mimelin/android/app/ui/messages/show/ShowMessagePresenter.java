/*
 * Actions the message screen forwards to its presenter: going back, and loading a message together
 * with its read flag.
 */
package ir.mimelin.android.app.ui.messages.show;

import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ShowMessagePresenter<V extends ShowMessageView> extends MvpPresenter<V> {

    void onBackClick();

    void loadMessage(MessagesResponse.Message message, boolean isRead);
}
