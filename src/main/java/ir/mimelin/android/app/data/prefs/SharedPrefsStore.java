/*
 * Persists session and app data in one private SharedPreferences file chosen by name. Scalar
 * values (token type, tokens, login mode, phone, unique id, public key) are stored directly. User
 * info, settings, saved user numbers, quick-access items and cards are turned into JSON with Gson
 * and then base64-encoded through AppUtils, and each getter reverses that order. List changes read
 * the whole list, change it in memory and write it back. Every write uses apply(), which updates
 * the in-memory values at once and saves to disk in the background.
 */
package ir.mimelin.android.app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;


import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.android.app.data.DataManager.LoggedInMode;
import ir.mimelin.android.app.data.db.model.BankInfo;
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.data.prefs.model.QuickAccessItem;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.ui.setting.SettingData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPrefsStore implements AppPreferences {

    /**
     * These strings are the stored keys; renaming one leaves data saved under the old key
     * unreadable by this class.
     */
    private static final String PREF_KEY_TOKEN_TYPE = "PREF_KEY_TOKEN_TYPE";
    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    private static final String PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN";
    private static final String PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE";
    private static final String PREF_KEY_USER_PHONE = "PREF_KEY_USER_PHONE";
    private static final String PREF_KEY_USER_NUMBERS = "PREF_KEY_USER_NUMBERS";
    private static final String PREF_KEY_PUBLIC_KEY = "PREF_KEY_PUBLIC_KEY";
    private static final String PREF_KEY_USER_INFO = "PREF_KEY_USER_INFO";
    private static final String PREF_KEY_SETTING = "PREF_KEY_SETTING";
    private static final String PREF_KEY_QUICK_ACCESS = "PREF_KEY_QUICK_ACCESS";
    private static final String PREF_KEY_CARDS = "PREF_KEY_CARDS";
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    private static final String SEEN_UPDATE_MESSAGE = "SEEN_UPDATE_MESSAGE";

    /**
     * All state lives here; instances opened with the same name see the same data.
     */
    private final SharedPreferences prefs;

    public SharedPrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getTokenType() {
        final String type = prefs.getString(PREF_KEY_TOKEN_TYPE, "");
        return type;
    }

    @Override
    public void setTokenType(String tokenType) {
        prefs.edit().putString(PREF_KEY_TOKEN_TYPE, tokenType).apply();
    }

    /**
     * Joins type and token with one space, e.g. "Bearer" and "abc" give "Bearer abc"; with neither
     * stored both default to "", giving a single space.
     */
    public String getAuthorizationHeader() {
        return String.format("%s %s", getTokenType(), getAccessToken());
    }

    @Override
    public void setUserInfo(final User userInfo) {
        final Gson g = new Gson();
        final String userInfoJson = g.toJson(userInfo);
        final String encoded = AppUtils.encodeBase64(userInfoJson);
        prefs.edit().putString(PREF_KEY_USER_INFO, encoded).apply();
    }

    @Override
    public User getUserInfo() {
        final String userInfo = prefs.getString(PREF_KEY_USER_INFO, "");
        if (userInfo.equals("")) {
            return null;
        }
        // Decoding mirrors setUserInfo in reverse: base64 first, then JSON.
        final String converted = AppUtils.decodeBase64(userInfo);
        final Gson g = new Gson();
        return g.fromJson(converted, User.class);
    }

    @Override
    public void setSettings(final SettingData settingData) {
        final Gson g = new Gson();
        final String userInfoJson = g.toJson(settingData);
        final String encoded = AppUtils.encodeBase64(userInfoJson);
        prefs.edit().putString(PREF_KEY_SETTING, encoded).apply();
    }

    @Override
    public SettingData getSettings() {
        final String userInfo = prefs.getString(PREF_KEY_SETTING, "");
        if (userInfo.equals("")) {
            return new SettingData();
        }
        final String converted = AppUtils.decodeBase64(userInfo);
        final Gson g = new Gson();
        return g.fromJson(converted, SettingData.class);
    }

    @Override
    public boolean isSeenUpdateMessage() {
        final boolean is = prefs.getBoolean(SEEN_UPDATE_MESSAGE, false);
        return is;
    }

    @Override
    public ArrayList<QuickAccessItem> getQuickAccessItems() {
        final String encoded = prefs.getString(PREF_KEY_QUICK_ACCESS, "");
        final String jsonData = AppUtils.decodeBase64(encoded);

        if (jsonData.equals("")) {
            return new ArrayList<QuickAccessItem>();
        }
        final Type type = new TypeToken<ArrayList<QuickAccessItem>>() {
        }.getType();

        // This empty list is what is returned when parsing throws.
        ArrayList<QuickAccessItem> result = new ArrayList<>();
        try {
            result = new Gson().fromJson(jsonData, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clearQuickAccess();
        }
        return result;
    }


    @Override
    public ArrayList<BankInfo> getCards() {
        final String encoded = prefs.getString(PREF_KEY_CARDS, "");
        // Logs only the sizes of the stored value and the decoded JSON.
        Log.e("banks","stored length: " + encoded.length());
        final String jsonData =  AppUtils.decodeBase64(encoded);
        Log.e("banks","decoded length: " + jsonData.length());
        if (jsonData.equals("")) {
            return new ArrayList<BankInfo>();
        }
        final Type type = new TypeToken<ArrayList<BankInfo>>() {
        }.getType();
        try {
            return new Gson().fromJson(jsonData, type);
        } catch (JsonSyntaxException e) {
            Log.e("banks","can not convert to class. " + e.getMessage());
            Log.e("banks","can not convert to class. " + e.getLocalizedMessage());
            // Logs the JSON that a default BankInfo produces, next to the failure messages.
            BankInfo bankInfo = new BankInfo();
            Log.e("banks","converted json is: " + new Gson().toJson(bankInfo));
            return new ArrayList<>();
        }
    }


    @Override
    public int getLoggedInMode() {
        // Defaults to the logged-out value when no mode was ever saved; the int comes from
        // LoggedInMode.getValue().
        return prefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE, LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getValue());
    }

    @Override
    public void setLoggedInMode(LoggedInMode mode) {
        prefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.getValue()).apply();
    }

    public String getAccessToken() {
        return prefs.getString(PREF_KEY_ACCESS_TOKEN, "");
    }

    @Override
    public void setAccessToken(final String accessToken) {
        prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public void setRefreshToken(final String refreshToken) {
        prefs.edit().putString(PREF_KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    @Override
    public String getUserPhone() {
        return prefs.getString(PREF_KEY_USER_PHONE, "");
    }

    @Override
    public void setUserPhone(final String userPhone) {
        prefs.edit().putString(PREF_KEY_USER_PHONE, userPhone).apply();
    }

    @Override
    public void clearUserNumbers() {
        prefs.edit().putString(PREF_KEY_USER_NUMBERS, "").apply();
    }

    @Override
    public ArrayList<UserNumber> getUserNumbers() {
        final String jsonData = AppUtils.decodeBase64(prefs.getString(PREF_KEY_USER_NUMBERS, ""));

        if (jsonData.equals("")) {
            return new ArrayList<UserNumber>();
        }
        final Type type = new TypeToken<ArrayList<UserNumber>>() {
        }.getType();
        return new Gson().fromJson(jsonData, type);
    }

    @Override
    public void addUserNumber(String number, String name) {
        ArrayList<UserNumber> userNumbers = getUserNumbers();
        boolean is = false;
        for (UserNumber n : userNumbers) {
            if (n.getNumber().equals(number)) {
                is = true;
                break;
            }
        }
        if (!is) {
            userNumbers.add(new UserNumber(name, number));
            final Gson g = new Gson();
            final String jsonData = g.toJson(userNumbers);
            final String encoded = AppUtils.encodeBase64(jsonData);
            prefs.edit().putString(PREF_KEY_USER_NUMBERS, encoded).apply();
        }
    }

    @Override
    public boolean hasUserNumber(UserNumber number) {
        ArrayList<UserNumber> userNumbers = getUserNumbers();
        boolean is = false;
        for (UserNumber n : userNumbers) {
            if (n.equals(number)) {
                is = true;
                break;
            }
        }
        return is;
    }

    @Override
    public boolean removeUserNumber(UserNumber number) {
        ArrayList<UserNumber> userNumbers = getUserNumbers();
        boolean is = false;
        for (UserNumber n : userNumbers) {
            if (n.equals(number)) {
                userNumbers.remove(number);
                is = true;
                break;
            }
        }
        if (is) {
            final Gson g = new Gson();
            final String jsonData = g.toJson(userNumbers);
            final String encoded = AppUtils.encodeBase64(jsonData);
            prefs.edit().putString(PREF_KEY_USER_NUMBERS, encoded).apply();
        }
        return is;
    }

    @Override
    public void clearQuickAccess() {
        ArrayList<QuickAccessItem> clean = new ArrayList<>();

        final Gson g = new Gson();
        final String jsonData = g.toJson(clean);
        final String encoded = AppUtils.encodeBase64(jsonData);
        prefs.edit().putString(PREF_KEY_QUICK_ACCESS, encoded).apply();
    }

    @Override
    public void clearCards() {
        ArrayList<BankInfo> clean = new ArrayList<>();

        final Gson g = new Gson();
        final String jsonData = g.toJson(clean);
        final String encoded = AppUtils.encodeBase64(jsonData);
        prefs.edit().putString(PREF_KEY_CARDS, encoded).apply();
    }

    public void saveUniqueId(String publicUUID) {
        prefs.edit().putString(PREF_UNIQUE_ID, publicUUID).apply();
    }

    @Override
    public String getUniqueId() {
        final String uuid = prefs.getString(PREF_UNIQUE_ID, "");
        if (uuid.equals("")) {
            String createdUuid = AppUtils.generateUuid();
            saveUniqueId(createdUuid);
            return createdUuid;
        }
        return uuid;
    }



    @Override
    public String getPublicKey() {
        // Falls back to the literal text "key not found" when no key is saved, not to an empty
        // string.
        String key = prefs.getString(PREF_KEY_PUBLIC_KEY, "key not found");
        Logger.logError("RSA: fetch the key.\n%s", key);
        return key;
    }

    @Override
    public void setPublicKey(final String publicKey) {
        Logger.logError("RSA: saving the key.\n%s", publicKey);
        prefs.edit().putString(PREF_KEY_PUBLIC_KEY, publicKey).apply();
    }
}
