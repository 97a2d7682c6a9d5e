package ir.normebex.mpl.pecpayment.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;


import ir.normebex.mpl.pecpayment.data.model.PaymentRequest;
import ir.normebex.mpl.pecpayment.request.callback.TimeoutCallback;
import ir.normebex.mpl.pecpayment.view.PaymentView;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide single instance that posts payment requests through Volley and reports results to
 * registered callbacks.
 */
public final class PaymentService {
    private static PaymentService instance;
    private static int callCounter = 0;
    private static int callCounterAlt = 1;
    private static byte[] encodedData = {-74, -60, -29, -16, -80, -63, -39, -44, -38, -27, -11, -111, -45, -39, -25, -32, -24, -104, -53, -31, 4, -113, -37, 13, -99, -48, -25, -12, -108, -50, -43, 16, -46, -57, -103, -43, -50, -46, -34};
    private static int decodeOffset = -293528721;
    private static int decodeKey = 113;
    private static int decodeSeed = 1931093276;
    private HashSet<TimeoutCallback> listeners = new HashSet<>();
    private Context context;
    private RequestQueue requestQueue;

    /**
     * The Context is held for as long as the instance lives.
     */
    private PaymentService(Context context) {
        this.context = context;
        // -Dapi.base=http://host:port sends the payment to that server's /gateway/pay instead
        requestQueue = Volley.newRequestQueue(context, new HurlStack(url -> System.getProperty("api.base", "").isEmpty() ? url : System.getProperty("api.base") + "/gateway/pay"));
    }

    /**
     * Listeners is a HashSet, and a view already registered is not added again.
     */
    public final void registerView(PaymentView paymentView) {
        callCounterAlt = (callCounter + 101) % 128;
        int parity = callCounterAlt % 2;
        if ((listeners.contains(paymentView) ? 'K' : 27) == 27) {
            callCounter = (callCounterAlt + 101) % 128;
            int i = callCounter % 2;
            listeners.add(paymentView);
            callCounterAlt = (callCounter + 51) % 128;
            int i2 = callCounterAlt % 2;
        }
    }

    /**
     * A closed screen leaves the set, so the process-wide instance no longer holds it.
     */
    public final void unregisterView(PaymentView paymentView) {
        listeners.remove(paymentView);
    }

    /**
     * Each non-null callback receives the code through onTimeout. When silent is true, every
     * callback is skipped and nothing is notified.
     */
    public final void notifyListeners(int code, boolean silent) {
        callCounterAlt = (callCounter + 85) % 128;
        int parity = callCounterAlt % 2;
        if (listeners != null) {
            Iterator<TimeoutCallback> it = listeners.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                int checkFlag = 0;
                if ((hasNext ? 1 : 0) != 1) {
                    return;
                }
                callCounter = (callCounterAlt + 77) % 128;
                TimeoutCallback timeoutCallback;
                if (callCounter % 2 != 0) {
                    timeoutCallback = it.next();
                    ((PaymentService) null).superHashCode();
                    if (silent) {
                        continue;
                    }
                } else {
                    timeoutCallback = it.next();
                    if (silent) {
                        continue;
                    }
                }
                callCounter = (callCounterAlt + 99) % 128;
                if (callCounter % 2 == 0) {
                    checkFlag = 1;
                }
                if (checkFlag != 0) {
                    if (timeoutCallback == null) {
                        continue;
                    }
                } else {
                    Object[] objArr = null;
                    int length = objArr.length;
                    if (timeoutCallback == null) {
                        continue;
                    }
                }
                timeoutCallback.onTimeout(code);
            }
        }
    }

    /**
     * The instance is created only on the first call. Contexts passed in later calls are ignored.
     */
    public static PaymentService getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentService(context);
            callCounter = (callCounterAlt + 95) % 128;
            if ((callCounter % 2 != 0 ? 34 : 14) != 14) {
                int trap = 94 / 0;
            }
        }
        PaymentService paymentService = instance;
        callCounter = (callCounterAlt + 45) % 128;
        if ((callCounter % 2 != 0 ? 1 : 0) != 1) {
            return paymentService;
        }
        int trap = 17 / 0;
        return paymentService;
    }

    /**
     * Replaces the instance outright. Views registered on the old instance are not carried over.
     */
    public static void resetInstance(Context context) {
        instance = new PaymentService(context);
        callCounterAlt = (callCounter + 39) % 128;
        int i = callCounterAlt % 2;
    }

    /**
     * The body holds Token and CardNumber. If a put fails, the request is still sent with whatever
     * was filled in.
     */
    public final void submitPayment(PaymentRequest paymentRequest) {
        JSONObject requestBody = new JSONObject();
        fill: {
            try {
                requestBody.put("Token", paymentRequest.getToken());
                requestBody.put("CardNumber", paymentRequest.getCardNumber());
            } catch (JSONException e) {
                e.printStackTrace();
                break fill;
            }
            callCounterAlt = (callCounter + 15) % 128;
            if ((callCounterAlt % 2 == 0 ? 28 : 14) == 28) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        JsonObjectRequest paymentJsonRequest = new PaymentJsonRequest(this, decodeString(-1931093172, (short) 46, 293528721, -114, (byte) 0).intern(), requestBody, new PaymentResponseListener(this, paymentRequest), new PaymentErrorListener(this));
        // 35 s timeout, zero retries, backoff multiplier 1.0.
        paymentJsonRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0f));
        requestQueue.add(paymentJsonRequest);
        callCounterAlt = (callCounter + 101) % 128;
        int i = callCounterAlt % 2;
    }

    /**
     * Builds a string from encodedData and the arguments. When the computed length is 0 or less,
     * it returns an empty string.
     */
    private static String decodeString(int baseChar, short shift, int offset, int lengthKey, byte mask) {
        StringBuilder sb = new StringBuilder();
        int length = lengthKey + decodeKey;
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        // the length is read from the table when the given one is the marker value
        if ((lengthFromTable != 0 ? 50 : 47) == 50) {
            if ((encodedData != null ? 1 : 0) != 1) {
                length = (short) (((short[]) null)[decodeOffset + offset] + decodeKey);
            } else {
                callCounterAlt = (callCounter + 65) % 128;
                int parity = callCounterAlt % 2;
                length = (byte) (encodedData[decodeOffset + offset] + decodeKey);
            }
        }
        if ((length > 0 ? 27 : 36) != 36) {
            callCounter = (callCounterAlt + 95) % 128;
            int start;
            int extra;
            if ((callCounter % 2 != 0 ? 11 : 19) != 11) {
                start = offset + length - 2 + decodeOffset;
                if (lengthFromTable != 0) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            } else {
                start = (offset - length << 5) - decodeOffset;
                if ((lengthFromTable != 0 ? 1 : 0) == 1) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            }
            int index = start + extra;
            char c = (char) (baseChar + decodeSeed);
            sb.append(c);
            for (int n = 1; (n < length ? 0 : 1) == 0; n++) {
                if (encodedData != null) {
                    c += (byte) (encodedData[index] + shift) ^ mask;
                    index--;
                } else {
                    c += (short) (((short[]) null)[index] + shift) ^ mask;
                    index--;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
