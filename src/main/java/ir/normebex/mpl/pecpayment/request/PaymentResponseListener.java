package ir.normebex.mpl.pecpayment.request;

import com.android.volley.Response;


import ir.normebex.mpl.pecpayment.data.model.PaymentRequest;

import org.json.JSONObject;

final class PaymentResponseListener implements Response.Listener {
    private PaymentService service;
    private PaymentRequest request;

    PaymentResponseListener(PaymentService service, PaymentRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void onResponse(Object obj) {
        try {
            int code;
            // Both branches notify with the request's code, non-silently, so the Status value does
            // not change what callbacks receive.
            if (((JSONObject) obj).getInt("Status") == 0) {
                code = this.request.getRequestCode();
                this.service.notifyListeners(code, false);
                return;
            }
            code = this.request.getRequestCode();
            this.service.notifyListeners(code, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
