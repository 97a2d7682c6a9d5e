/*
 * Declares the persisted user and app data the rest of the app reads and writes: login mode, auth
 * tokens, phone, a list of saved user numbers, user profile, settings, quick-access items, cards,
 * a unique id and a public key. SharedPrefsStore implements it over SharedPreferences.
 */
package ir.mimelin.android.app.data.prefs;

import ir.mimelin.android.app.data.DataManager.LoggedInMode;
import ir.mimelin.android.app.data.db.model.BankInfo;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.data.prefs.model.QuickAccessItem;
import ir.mimelin.android.app.ui.setting.SettingData;

import java.util.ArrayList;

public interface AppPreferences {
    /**
     * Returns the int value of a LoggedInMode, while the setter takes the enum itself.
     */
    int getLoggedInMode();

    void setLoggedInMode(LoggedInMode loggedInMode);

    void setAccessToken(String accessToken);

    void setRefreshToken(String refreshToken);

    void setUserPhone(String userPhone);

    String getUserPhone();

    void clearUserNumbers();

    ArrayList<UserNumber> getUserNumbers();

    void addUserNumber(String number, String name);

    boolean hasUserNumber(UserNumber number);

    boolean removeUserNumber(UserNumber number);

    void setTokenType(String tokenType);

    void setUserInfo(User user);

    void setSettings(SettingData settingData);

    User getUserInfo();

    SettingData getSettings();

    boolean isSeenUpdateMessage();

    ArrayList<QuickAccessItem> getQuickAccessItems();

    ArrayList<BankInfo> getCards();

    void clearQuickAccess();

    void clearCards();

    String getUniqueId();

    String getPublicKey();

    void setPublicKey(String value);
}
