package ir.mimelin.android.app.data;

import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.prefs.AppPreferences;

/**
 * DataManager interface
 */
public interface DataManager extends ApiService, AppPreferences, LocalStore {
    /**
     * save a user login session (defined by logged in mode)
     *
     * @param loggedInMode mode to store
     * @param accessToken access token to store
     * @param refreshToken refresh token to store
     * @param tokenType token type to store
     */
    void saveLoginSession(LoggedInMode loggedInMode, String accessToken, String refreshToken, String tokenType);

    /**
     * clear a logged in session
     */
    void logout();

    /**
     * @return true if user is in a guest mode
     */
    boolean isGuestMode();

    /**
     * @return true if user is in a server mode (registered user)
     */
    boolean isServerMode();

    /**
     * defines user authorization type
     */
    enum LoggedInMode {
        /**
         * The int values are what preferences store and what getLoggedInMode returns, so
         * renumbering breaks sessions that are already saved.
         */
        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_GUEST(1),
        LOGGED_IN_MODE_SERVER(2);

        /**
         * Persisted code for the mode: 0 means logged out, 1 guest, 2 server.
         */
        private final int value;

        LoggedInMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
