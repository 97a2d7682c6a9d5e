/*
 * Gson maps the login reply's JSON keys onto these four fields, which the getters expose
 * read-only; a key missing from the reply leaves false or null.
 */
package ir.mimelin.android.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Token reply of the password-grant login; the values go to saveLoginSession.
 */
public class LoginResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    /**
     * There are no setters, so only Gson, through reflection, fills these fields.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;

    public boolean getSuccess() {
        return this.success;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getTokenType() {
        return this.tokenType;
    }
}
