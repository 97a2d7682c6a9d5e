/*
 * View side of the id screen, which also receives the adapter's add and explain clicks. It shows
 * ids, opens the row action sheet and the add screen, removes a deleted row and shares text.
 */
package ir.mimelin.android.app.ui.user;

import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface UserProfileView extends MvpView, UserIdAdapter.UserIdActionListener {
    void showUserIds(ArrayList<String> ids);

    void showActionSheet(int position);

    void onUserIdDeleted(int position);

    void openAddUserId();

    void shareText(String text);
}
