/*
 * Listener taking either an int code or two strings and a total.
 */
package ir.normebex.mpl.pecpayment.request.callback;

public interface ChangeCallback {
    void onChangeCode(int code);

    void onChangeText(String detail, String summary, int total);
}
