/*
 * One eagerly created shared instance holds a username, region, token and secret; the private
 * constructor blocks other instances, so every setter reached through getInstance updates that
 * same object.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class Credentials {

    private static Credentials instance = new Credentials();

    public static Credentials getInstance() {
        return instance;
    }

    private Credentials() {
    }

    private String username;

    private String region;

    private String token;

    private String secret;

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }
}
