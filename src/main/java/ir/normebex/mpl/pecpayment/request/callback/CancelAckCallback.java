/*
 * Listener receiving either a bare int code or a ServiceMessage with status and result state.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

public interface CancelAckCallback {
    void onCancelAckCode(int code);

    void onCancelAck(ServiceMessage ignored, String status, int resultState);
}
