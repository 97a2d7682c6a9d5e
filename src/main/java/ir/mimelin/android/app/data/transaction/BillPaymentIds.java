/*
 * Holds a bill id and payment id pair and turns it into a two-entry parameter map keyed by the
 * lower-case names billid and paymentid.
 */
package ir.mimelin.android.app.data.transaction;

import ir.mimelin.android.app.dialog.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BillPaymentIds implements Serializable {
    private String billId;
    private String paymentId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public BillPaymentIds() {
    }

    public BillPaymentIds(String billId, String paymentId) {
        this.billId = billId;
        this.paymentId = paymentId;
    }


    /**
     * Both values pass through AppUtils.convertPersianDigits before they are put in the map. The
     * map is new on each call, and its keys differ in case from the field names.
     */
    public Map<String, String> toParams() {
        Map< String, String > map = new HashMap< String, String >();
        map.put("billid", AppUtils.convertPersianDigits(getBillId()) );
        map.put( "paymentid", AppUtils.convertPersianDigits(getPaymentId()) );
        return map;
    }
}
