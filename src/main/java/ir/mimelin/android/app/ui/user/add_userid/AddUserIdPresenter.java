/*
 * Actions the add-ID screen sends to its presenter: submitting an ID, closing, and opening the
 * explanation.
 */
package ir.mimelin.android.app.ui.user.add_userid;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface AddUserIdPresenter<V extends AddUserIdView> extends MvpPresenter<V> {

    void submitUserId(String userId);

    void onClose();

    void onExplain();

}
