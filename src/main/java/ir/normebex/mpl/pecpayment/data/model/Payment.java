/*
 * Mutable payment record: a PaymentStatus object, an int code, a long timestamp and owner, receipt
 * and method strings, each written by a setter with no checks.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class Payment {

    private PaymentStatus status;

    private int code;

    /**
     * A primitive, so it reads 0 until setTimestamp stores a value; code likewise starts at 0.
     */
    private long timestamp;

    private String owner;

    private String receipt;

    private String method;

    public final String getMethod() {
        return method;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setStatus(PaymentStatus status) {
        this.status = status;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public final String getReceipt() {
        return receipt;
    }
}
