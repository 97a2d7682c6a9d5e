/*
 * Five-string entry with a label, value, unit, flag and name, each stored as given by plain
 * accessors. It is the element type of the line lists in Booking, Invoice, Order and
 * ReceiptDetails, which append instances through their add methods.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class Detail {

    private String label;

    private String value;

    private String unit;

    private String flag;

    private String name;

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final String getFlag() {
        return flag;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
