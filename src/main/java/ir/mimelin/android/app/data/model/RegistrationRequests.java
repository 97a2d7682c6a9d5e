/*
 * Groups two phone-based registration requests. VerifyRequest pairs a phone with a code, and
 * SignUpRequest adds a password and an optional referId. Each builds a new string map in toMap
 * whose keys match its Gson annotations.
 */
package ir.mimelin.android.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RegistrationRequests implements Serializable {
    public static class VerifyRequest implements Serializable {
        @SerializedName("phone")
        private String phone;
        @SerializedName("code")
        private String code;

        public VerifyRequest() {
        }

        public VerifyRequest(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        /**
         * Always yields two entries; a null phone or code is stored as a null map value rather
         * than dropped.
         */
        public Map<String, String> toMap() {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            return params;
        }
    }

    public static class SignUpRequest implements Serializable {
        @SerializedName("phone")
        private String phone;
        @SerializedName("password")
        private String password;
        @SerializedName("referid")
        private String referId;

        public SignUpRequest(String phone, String password, String referId) {
            this.phone = phone;
            this.password = password;
            this.referId = referId;
        }

        public Map<String, String> toMap() {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", password);
            // Leaves out the referid key when referId is null or empty, so a sign-up without it
            // gives a two-entry map, while one with referId ABC gives three.
            if (referId != null && !referId.equals("")) {
                params.put("referid", referId);
            }
            return params;
        }
    }
}
