/*
 * Mutable record of one booking: payer, payee and booking identifiers, a reference, a paid flag, a
 * note, a zone, a count, a raw segments list and a typed list of Detail lines. Each accessor reads
 * or writes its field directly with no validation, so any value, null included, is stored as
 * given.
 */
package ir.normebex.mpl.pecpayment.data.model;

import java.util.ArrayList;

public final class Booking {

    private String payerId;

    private String bookingId;

    private String reference;

    private Boolean paid;

    private String note;

    private String payeeId;

    private String zone;

    /**
     * Starts as an empty list, so getLines never returns null and addLine works on a fresh
     * Booking.
     */
    private ArrayList<Detail> lines = new ArrayList<>();

    private int count;

    /**
     * Raw list that stays null until setSegments runs; getSegments hands back whatever was stored.
     */
    private ArrayList segments;

    /**
     * Returns the live list itself, so callers that add or remove entries change this Booking.
     */
    public final ArrayList<Detail> getLines() {
        return lines;
    }

    public final void setSegments(ArrayList segments) {
        this.segments = segments;
    }

    public final void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void addLine(Detail detail) {
        lines.add(detail);
    }

    public final ArrayList getSegments() {
        return segments;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final Boolean getPaid() {
        return paid;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final int getCount() {
        return count;
    }

    public final void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public final String getNote() {
        return note;
    }

    public final void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public final String getReference() {
        return reference;
    }

    public final void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public final String getBookingId() {
        return bookingId;
    }

    public final String getPayerId() {
        return payerId;
    }

    public final String getPayeeId() {
        return payeeId;
    }
}
