/*
 * Presenter contract for the invitees of deleted ids, loaded one numbered page at a time.
 */
package ir.mimelin.android.app.ui.invitees.deleted;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface DeletedIdsPresenter<V extends DeletedIdsView> extends MvpPresenter<V> {

    void loadDeletedInvitees(int page);
}
