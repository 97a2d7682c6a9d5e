/*
 * Listener for a confirmed cancel, with message, detail and status, or for a cancel code.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

public interface CancelCallback {
    void onCancelConfirmed(ServiceMessage ignored, String cancelDetail, int status);

    void onCancel(int code);
}
