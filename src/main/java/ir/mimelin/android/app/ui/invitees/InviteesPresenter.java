/*
 * Presenter contract for the invitees list; loadInvitees fetches the list and shows it.
 */
package ir.mimelin.android.app.ui.invitees;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface InviteesPresenter<V extends InviteesView> extends MvpPresenter<V> {

    void loadInvitees();
}
