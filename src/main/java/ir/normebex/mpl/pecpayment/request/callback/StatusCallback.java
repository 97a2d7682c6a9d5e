/*
 * Listener for an int status code, or detail and summary text with a total.
 */
package ir.normebex.mpl.pecpayment.request.callback;

public interface StatusCallback {
    void onStatusCode(int code);

    void onStatusText(String detail, String summary, int total);
}
