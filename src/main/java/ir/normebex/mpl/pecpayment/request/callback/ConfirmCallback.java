/*
 * Listener for either an int code or a full result: message, status, result state, KeyValue list,
 * success flag and total.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.KeyValue;
import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

import java.util.ArrayList;

public interface ConfirmCallback {
    void onConfirmCode(int code);

    void onConfirmDetail(ServiceMessage ignored, String status, int resultState, ArrayList<KeyValue> analysis, boolean success, int total);
}
