/*
 * Screen contract the drawer presenter drives: it shows logged-in items, user details and three
 * numeric counters, and also takes clicks and intro-animation callbacks.
 */
package ir.mimelin.android.app.ui.main.drawer;

import android.view.View;

import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.ui.base.MvpView;

public interface DrawerView extends View.OnClickListener, co.mobiwise.materialintro.animation.MaterialIntroListener, MvpView {

    void showLoggedInItems();


    void showUserInfo(User user);

    void setFirstStat(int invitees);

    void setSecondStat(int number);

    void setThirdStat(int number);
}
