/*
 * Decodes an authentication reply into a success flag and a nested AuthData carrying a token and
 * its type. A static helper separately turns numeric codes into string resource IDs, independent
 * of any decoded instance.
 */
package ir.mimelin.android.app.data.model.auth;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.R;

import java.io.Serializable;

public class AuthResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private AuthData data;

    public boolean getSuccess() {
        return this.success;
    }

    public AuthData getData() {
        return this.data;
    }

    // Maps an internal error code to the string resource shown to the user.
    public static int getErrorMessageRes(int code) {
        int errorMessageRes;
        // Codes 201, 1000, 1001, 1002, 2 and 2334 each select their own resource, and every other
        // value, including 0 or negatives, falls to some_error. For example, 1002 yields
        // network_error and 500 yields some_error.
        switch (code) {
            case 201:
                errorMessageRes = R.string.dialog_cancel;
                break;
            case 1000:
                errorMessageRes = R.string.no_connection_error;
                break;
            case 1001:
                errorMessageRes = R.string.server_error;
                break;
            case 1002:
                errorMessageRes = R.string.network_error;
                break;
            case 2:
                errorMessageRes = R.string.time_out_error;
                break;
            case 2334:
                errorMessageRes = R.string.device_is_root;
                break;
            default:
                errorMessageRes = R.string.some_error;
                break;
        }
        return errorMessageRes;
    }

    /**
     * A non-static inner class holding the token and type strings exactly as delivered; nothing
     * here checks or combines them.
     */
    public class AuthData implements Serializable {

        @SerializedName("token")
        private String token;
        @SerializedName("type")
        private String type;

        public String getToken() {
            return this.token;
        }

        public String getType() {
            return this.type;
        }

    }

}
