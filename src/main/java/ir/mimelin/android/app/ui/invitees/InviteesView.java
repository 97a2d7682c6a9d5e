/*
 * View side of the invitees list: showInvitees receives the refer ids with their counts for
 * display.
 */
package ir.mimelin.android.app.ui.invitees;

import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface InviteesView extends MvpView {

    void showInvitees(ArrayList<ReferralResponse.ReferralInfo> invitees);
}
