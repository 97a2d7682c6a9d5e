/*
 * Models the app config reply that Gson fills: a success flag, plus data that holds a version
 * check and an RSA public key reached as getData().getKeys().getRsa().getPublicKey(). Each nested
 * class is a non-static inner class of its parent and is serialisable with it. The static
 * getAppParams builds the request parameters that identify this build, apart from any parsed
 * instance.
 */
package ir.mimelin.android.app.data.config;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson model of the app config response: version check and RSA keys.
 */
public class AppConfigResponse implements Serializable {
    @SerializedName("success")
    private boolean succeeded;
    @SerializedName("data")
    private ConfigData data;

    public boolean getSucceeded() {
        return succeeded;
    }

    public ConfigData getData() {
        return data;
    }

    /**
     * Builds a new map on each call, so callers may add entries to it. Only the distribution
     * channel is read from resources, which needs Base.getContext() to be set. The bundle id,
     * build number and version are literals here and are not read from the build.
     */
    public static Map<String, String> getAppParams() {
        Map<String, String> map = new HashMap<>();
        map.put("bundleId", "ir.mimelin.android");
        map.put("distributionChannel", Base.getContext().getString(R.string.distribution_channel));
        map.put("buildNumber", "62");
        map.put("version", "1.6.7");
        return map;
    }

    public class RsaPublicKey implements Serializable {
        @SerializedName("public")
        private String publicKey;

        public String getPublicKey() {
            return publicKey;
        }
    }

    public class RsaKeys implements Serializable {
        @SerializedName("rsa")
        private RsaPublicKey rsa;

        public RsaPublicKey getRsa() {
            return rsa;
        }
    }

    /**
     * The update and deprecation flags are separate keys, and both are false when their key is
     * absent. The url and uri are also separate keys, and each is kept exactly as sent.
     */
    public class VersionCheck implements Serializable {
        @SerializedName("update")
        private boolean update;
        @SerializedName("deprecation")
        private boolean deprecation;
        @SerializedName("message")
        private String message;
        @SerializedName("url")
        private String url;
        @SerializedName("uri")
        private String uri;

        public boolean isUpdate() {
            return update;
        }

        public boolean isDeprecation() {
            return deprecation;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }

        public String getUri() {
            return uri;
        }
    }

    public class ConfigData implements Serializable {

        @SerializedName("versionCheck")
        private VersionCheck versionCheck;
        @SerializedName("keys")
        private RsaKeys keys;

        public VersionCheck getVersionCheck() {
            return versionCheck;
        }

        public RsaKeys getKeys() {
            return keys;
        }
    }
}
