/*
 * Receives one page of deleted-id invitees, as an InviteeList, from DeletedIdsPresenterImpl.
 */
package ir.mimelin.android.app.ui.invitees.deleted;

import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.ui.base.MvpView;

public interface DeletedIdsView extends MvpView {

    void showDeletedInvitees(InviteesResponse.InviteeList invitees);
}
