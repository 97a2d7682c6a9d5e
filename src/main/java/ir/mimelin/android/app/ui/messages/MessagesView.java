/*
 * Screen contract the messages presenter drives: show or open messages, set the exit transition,
 * and toggle both the empty state and the refresh spinner.
 */
package ir.mimelin.android.app.ui.messages;

import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface MessagesView extends MvpView {

    void showMessages(ArrayList<MessagesResponse.Message> messages);

    void openMessage(int id);

    void prepareExitTransition();

    void hideEmptyState();

    void showEmptyState();

    void showRefreshing();

    void hideRefreshing();

}
