/*
 * Listener for an int code, or for detail text with count, KeyValue entries, primary flag and
 * total.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.KeyValue;

import java.util.ArrayList;

public interface DetailCallback {
    void onDetailCode(int code);

    void onDetail(String detail, String summary, int count, ArrayList<KeyValue> entries, boolean primary, int total);
}
