/*
 * Mutable description of a receipt: a booking code, customer name and phone, title, subtitle,
 * header and footer text, a confirmed flag, a raw attachments list and a typed list of Detail
 * items. Each accessor moves a value in or out of its field directly, with no formatting or
 * checks.
 */
package ir.normebex.mpl.pecpayment.data.model;

import java.util.ArrayList;

public final class ReceiptDetails {

    private String bookingCode;

    private String customerName;

    private String customerPhone;

    /**
     * Initialised empty, so getItems never returns null; it returns this same list, and addItem
     * appends without checking for null or repeats.
     */
    private ArrayList<Detail> items = new ArrayList<>();

    private String title;

    private String subtitle;

    private String header;

    private String footer;

    /**
     * Boxed, so it is null, not false, until setConfirmed runs.
     */
    private Boolean confirmed;

    /**
     * Raw list that stays null until setAttachments supplies one.
     */
    private ArrayList attachments;

    public final void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public final ArrayList getAttachments() {
        return attachments;
    }

    public final Boolean getConfirmed() {
        return confirmed;
    }

    public final void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final ArrayList<Detail> getItems() {
        return items;
    }

    public final void addItem(Detail detail) {
        items.add(detail);
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final String getHeader() {
        return header;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public final String getBookingCode() {
        return bookingCode;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final String getCustomerName() {
        return customerName;
    }

    public final void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public final String getCustomerPhone() {
        return customerPhone;
    }
}
