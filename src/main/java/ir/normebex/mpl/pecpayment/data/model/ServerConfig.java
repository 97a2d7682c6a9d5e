/*
 * Eagerly created single shared object that stores a host and a port, both as strings, set through
 * getInstance with no parsing.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class ServerConfig {

    private static ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        return instance;
    }

    private ServerConfig() {
    }

    private String host;

    private String port;

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setPort(String port) {
        this.port = port;
    }
}
