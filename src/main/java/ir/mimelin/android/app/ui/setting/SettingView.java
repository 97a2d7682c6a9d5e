/*
 * Lists what the settings presenter can ask the screen to show: the title, two texts, two toggle
 * states, an empty state and a saved notice.
 */
package ir.mimelin.android.app.ui.setting;

import ir.mimelin.android.app.ui.base.MvpView;

public interface SettingView extends MvpView {

    void showTitle(String title);

    void showPrimaryText(String primaryText);

    void showSecondaryText(String secondaryText);

    void showNotificationsState(boolean state);

    void showSoundState(boolean state);

    void showEmptyState(boolean state);

    void showSaved();
}
