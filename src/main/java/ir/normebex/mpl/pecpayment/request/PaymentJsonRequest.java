package ir.normebex.mpl.pecpayment.request;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

final class PaymentJsonRequest extends JsonObjectRequest {
    private PaymentService service;

    PaymentJsonRequest(PaymentService service, String url, JSONObject requestBody, PaymentResponseListener listener, PaymentErrorListener errorListener) {
        // Method 1 is Volley's POST.
        super(1, url, requestBody, listener, errorListener);
        this.service = service;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
}
