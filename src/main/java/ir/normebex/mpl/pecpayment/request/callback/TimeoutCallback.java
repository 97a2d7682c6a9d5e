/*
 * Single-method listener receiving an int code, so a lambda can implement it.
 */
package ir.normebex.mpl.pecpayment.request.callback;

public interface TimeoutCallback {
    void onTimeout(int code);
}
