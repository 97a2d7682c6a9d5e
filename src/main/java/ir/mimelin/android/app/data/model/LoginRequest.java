/*
 * Models a password-grant login, where the nested PasswordRequest holds the credentials and
 * flattens them into a string map of request parameters.
 */
package ir.mimelin.android.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginRequest implements Serializable {
    public static class PasswordRequest implements Serializable {
        @SerializedName("username")
        private String username;
        @SerializedName("password")
        private String password;
        @SerializedName("grant_type")
        private String grantType = "password";

        public PasswordRequest() {
        }

        public PasswordRequest(String username, String password) {
            this.username = username;
            this.password = password;
        }

        /**
         * Builds a new map on each call with five entries: the two credentials, the grant type,
         * and fixed client_id and client_secret values that exist only here and not as fields. A
         * request made with the no-argument constructor puts null username and password values
         * into the map.
         */
        public Map<String, String> toMap() {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("password", password);
            params.put("grant_type", grantType);
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            return params;
        }
    }
}
