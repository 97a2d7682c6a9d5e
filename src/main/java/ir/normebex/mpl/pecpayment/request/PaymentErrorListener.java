package ir.normebex.mpl.pecpayment.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PaymentErrorListener implements Response.ErrorListener {
    private PaymentService service;

    PaymentErrorListener(PaymentService service) {
        this.service = service;
    }

    /**
     * Every Volley error is reported with code -1 and silent set to false, so the callbacks are
     * invoked.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.service.notifyListeners(-1, false);
    }
}
