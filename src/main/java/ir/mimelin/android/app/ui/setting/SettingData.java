/*
 * Holds the settings screen's values in memory: notifications start on and sound off, and the two
 * texts can be set but have no getter here, so only the two flags can be read back.
 */
package ir.mimelin.android.app.ui.setting;

public class SettingData {
    private boolean notificationsEnabled = true;
    private boolean soundEnabled = false;
    private String primaryText;
    private String secondaryText;

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }
}
