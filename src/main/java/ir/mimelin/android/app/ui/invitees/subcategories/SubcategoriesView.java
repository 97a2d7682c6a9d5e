/*
 * View contract for the subcategory screen, implemented by the screen that shows the paged invitee
 * list.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.ui.base.MvpView;

public interface SubcategoriesView extends MvpView {

    void showSubcategoryList(InviteesResponse.InviteeList subcategories);

    void showLoadMore();

    void showInviteDialog();

    void showError();

    boolean isLoading();

}
