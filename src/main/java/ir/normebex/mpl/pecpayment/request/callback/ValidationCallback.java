/*
 * Listener for a validated message with code and item count, or an int reason.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

public interface ValidationCallback {
    void onValidated(ServiceMessage message, String code, int items);

    void onInvalid(int reason);
}
