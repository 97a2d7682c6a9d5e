/*
 * Models a payment reply: a success flag, plus data carrying a payment URL, an identifier and two
 * credit flags.
 */
package ir.mimelin.android.app.data.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentResponse implements Serializable {
    @SerializedName("success")
    private boolean succeeded;
    @SerializedName("data")
    private PaymentData data;

    public boolean getSucceeded() {
        return succeeded;
    }

    public PaymentData getData() {
        return data;
    }

    /**
     * payableViaCredit and sufficientCredit are separate keys, so a payment can allow credit while
     * the balance still falls short. Both primitive flags read false when their key is absent.
     */
    public class PaymentData implements Serializable {
        @SerializedName("paymentUrl")
        private String paymentUrl;
        @SerializedName("identifier")
        private String identifier;
        @SerializedName("payableViaCredit")
        private boolean payableViaCredit;
        @SerializedName("sufficientCredit")
        private boolean sufficientCredit;

        public String getPaymentUrl() {
            return paymentUrl;
        }

        public String getIdentifier() {
            return identifier;
        }

        public boolean isPayableViaCredit() {
            return payableViaCredit;
        }

        public boolean isSufficientCredit() {
            return sufficientCredit;
        }
    }
}
