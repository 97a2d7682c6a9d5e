/*
 * Commands the presenter issues to the main screen: opening login, sign-up, name editing and the
 * store, toggling the right drawer, switching the header between guest and logged-in states, and
 * showing the user-id and update dialogs. It also extends the menu fragment's listener interface,
 * so the activity receives the menu callbacks.
 */
package ir.mimelin.android.app.ui.main;

import ir.mimelin.android.app.data.config.AppConfigResponse;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;

import java.util.ArrayList;

public interface MainView extends MvpView, MenuLoggedInFragment.OnFragmentInteractionListener {

    void openLogin();

    void openSignUp();

    void setupTransitions();

    void showMenuFragment();

    void showGuestUi();

    void showLoggedInUi();

    void handleBackPress();

    void closeScreen();

    void setUserName(String userName);

    void openEditName();

    boolean isDrawerOpen();

    void closeDrawer();

    void openDrawer();

    void refreshMenuAfterLogin();

    void refreshMenuAfterLogout();

    void refreshMenu();

    void showUserIdDialog(ArrayList<String> user);

    void setCredit(String credit);

    void showUpdateDialog(AppConfigResponse appConfig);

    void openStore(AppConfigResponse config);

}
