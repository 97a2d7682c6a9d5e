/*
 * Mutable order record with order and customer identifiers, a description, a reference, a status
 * and a list of Detail items. Every field is stored exactly as passed, with no validation.
 */
package ir.normebex.mpl.pecpayment.data.model;

import java.util.ArrayList;

public final class Order {

    private String orderId;

    private String customerId;

    private String description;

    private String reference;

    private String status;

    /**
     * Never null: it is created with the order, getItems returns it directly and addItem appends
     * to it, so changes made through either are shared.
     */
    private ArrayList<Detail> items = new ArrayList<>();

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final String getReference() {
        return reference;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final ArrayList<Detail> getItems() {
        return items;
    }

    public final void addItem(Detail item) {
        items.add(item);
    }
}
