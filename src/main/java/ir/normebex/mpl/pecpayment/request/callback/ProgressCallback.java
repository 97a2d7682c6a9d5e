/*
 * Listener taking either an int code or stage, payload and progress.
 */
package ir.normebex.mpl.pecpayment.request.callback;

public interface ProgressCallback {
    void onProgressCode(int code);

    void onProgressText(String stage, String payload, int progress);
}
