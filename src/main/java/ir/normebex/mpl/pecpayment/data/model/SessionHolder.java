/*
 * One shared, eagerly built holder for a user id, session token and device id; the private
 * constructor leaves getInstance as the only way in, and each setter replaces its field on that
 * single object.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class SessionHolder {

    private static SessionHolder instance = new SessionHolder();

    public static SessionHolder getInstance() {
        return instance;
    }

    private SessionHolder() {
    }

    private String userId;

    private String sessionToken;

    private String deviceId;

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setSessionToken(String token) {
        this.sessionToken = token;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
