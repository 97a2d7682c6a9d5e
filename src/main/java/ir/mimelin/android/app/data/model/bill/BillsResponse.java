/*
 * Decodes a bill list reply into a success flag and data.bills, a list of Bill entries, each
 * carrying bill and payment IDs, a price in rial, a type and a Persian description. Each Bill also
 * keeps a local selected flag that changes only through setSelected.
 */
package ir.mimelin.android.app.data.model.bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillsResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private BillsData data;

    public boolean getSuccess() {
        return this.success;
    }

    public BillsData getData() {
        return this.data;
    }

    public class BillsData implements Serializable {

        @SerializedName("bills")
        private List<Bill> bills;

        public List<Bill> getBills() {
            return this.bills;
        }

    }

    public class Bill {

        @SerializedName("billId")
        private String billId;
        @SerializedName("paymentId")
        private String paymentId;
        /**
         * Decoded as an int, unlike the string priceRial in BillInfoResponse, so the amount must
         * fit within int range.
         */
        @SerializedName("priceRial")
        private int priceRial;
        @SerializedName("type")
        private String type;
        @SerializedName("persianDescription")
        private String persianDescription;
        /**
         * Transient, so Gson neither reads nor writes it, and every decoded Bill starts with it
         * false.
         */
        private transient boolean selected;

        public String getBillId() {
            return this.billId;
        }

        public String getPaymentId() {
            return this.paymentId;
        }

        public String getPersianDescription() {
            return this.persianDescription;
        }

        public int getPriceRial() {
            return this.priceRial;
        }

        public String getType() {
            return this.type;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean getSelected() {
            return this.selected;
        }

    }

}
