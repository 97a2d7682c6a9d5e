package ir.normebex.mpl.pecpayment.view;

import ir.normebex.mpl.pecpayment.request.callback.TimeoutCallback;

/**
 * A screen registered with PaymentService; it hears the result of a submitted payment through
 * onTimeout(requestCode).
 */
public interface PaymentView extends TimeoutCallback {
}
