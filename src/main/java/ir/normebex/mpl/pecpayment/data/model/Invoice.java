/*
 * Mutable invoice record holding invoice, payer and payee identifiers, an amount kept as a String,
 * a note, a confirmed flag, a count, a raw fees list and a typed list of Detail lines. Accessors
 * store and return fields directly without checks.
 */
package ir.normebex.mpl.pecpayment.data.model;

import java.util.ArrayList;

public final class Invoice {

    private String invoiceId;

    private String payerId;

    private String payeeId;

    private String amount;

    private String note;

    /**
     * Created empty with the object, and getLines returns this same list, so edits made through it
     * change the invoice.
     */
    private ArrayList<Detail> lines = new ArrayList<>();

    /**
     * Boxed, so it reads as null until setConfirmed is called.
     */
    private Boolean confirmed;

    /**
     * Raw list, null until setFees stores one.
     */
    private ArrayList fees;

    private int count;

    public final void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public final String getInvoiceId() {
        return invoiceId;
    }

    public final void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public final String getPayerId() {
        return payerId;
    }

    public final void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public final String getPayeeId() {
        return payeeId;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final ArrayList<Detail> getLines() {
        return lines;
    }

    public final void addLine(Detail line) {
        lines.add(line);
    }

    public final void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final Boolean getConfirmed() {
        return confirmed;
    }

    public final void setFees(ArrayList fees) {
        this.fees = fees;
    }

    public final ArrayList getFees() {
        return fees;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}
