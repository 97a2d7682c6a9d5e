/*
 * Listener for a message with bill id, or a count and boxed next index that may be null.
 */
package ir.normebex.mpl.pecpayment.request.callback;

import ir.normebex.mpl.pecpayment.data.model.ServiceMessage;

public interface ItemCallback {
    void onItem(ServiceMessage message, int billId);

    void onItemIndex(int count, Integer nextIndex);
}
