/*
 * Stores a code string with plain accessors and a long timestamp whose only writer,
 * resetTimestamp, sets it to 0.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class Voucher {

    private String code;

    private long timestamp;

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final void resetTimestamp() {
        timestamp = 0L;
    }
}
