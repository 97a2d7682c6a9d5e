/*
 * Same two shapes as ConfirmCallback: a detailed result with KeyValue analysis and success flag,
 * or a bare int code.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.KeyValue;
import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

import java.util.ArrayList;

public interface ResultCallback {
    void onResultDetail(ServiceMessage ignored, String status, int resultState, ArrayList<KeyValue> analysis, boolean success, int total);

    void onResultCode(int code);
}
