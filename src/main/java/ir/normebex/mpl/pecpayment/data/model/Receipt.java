/*
 * Holds a code string and a long timestamp; resetTimestamp writes 0 into the timestamp.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class Receipt {

    private String code;

    private long timestamp;

    public final void setCode(String code) {
        this.code = code;
    }

    public final void resetTimestamp() {
        timestamp = 0L;
    }
}
