/*
 * Lists the actions the settings screen can ask of its presenter, for any view that extends
 * SettingView.
 */
package ir.mimelin.android.app.ui.setting;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface SettingPresenter<V extends SettingView> extends MvpPresenter<V> {

    void loadSettings();

    void toggleNotifications();

    void saveInput(String input);

    void updateEmptyState();

    void syncSettings();

    void toggleSound();

    void openFaq();

    void openTerms();

    void openAbout();
}
