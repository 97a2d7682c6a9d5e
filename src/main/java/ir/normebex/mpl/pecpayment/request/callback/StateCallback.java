/*
 * Listener for an index with a boxed, possibly null result, or for stage text.
 */
package ir.normebex.mpl.pecpayment.request.callback;

public interface StateCallback {
    void onStateIndex(int index, Integer result);

    void onStateText(String stage, String payload, int progress);
}
