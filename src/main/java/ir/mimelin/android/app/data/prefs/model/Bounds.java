/*
 * Mutable holder for a labelled integer range, min and max, with plain getters and setters and no
 * checks between them.
 */
package ir.mimelin.android.app.data.prefs.model;

public class Bounds {

    private String label;
    private int min;
    private int max;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
