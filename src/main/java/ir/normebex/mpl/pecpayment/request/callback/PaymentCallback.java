/*
 * Listener reporting either success, with message, redirect URL, step, KeyValue params, a flag and
 * status, or an error code.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.KeyValue;
import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

import java.util.ArrayList;

public interface PaymentCallback {
    void onSuccess(ServiceMessage message, String redirectUrl, int step, ArrayList<KeyValue> params, boolean flag, int status);

    void onError(int code);
}
