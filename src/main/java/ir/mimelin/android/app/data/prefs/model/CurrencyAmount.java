/*
 * Holds an int amount, an optional unit string and an enabled flag. It scales the amount by a
 * multiplier chosen by matching the unit against localized strings from Base.getContext().
 */
package ir.mimelin.android.app.data.prefs.model;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;

import java.io.Serializable;

public class CurrencyAmount implements Serializable {
    private String unit = null;
    private boolean enabled = false;
    private int amount;


    public CurrencyAmount(int amount, Boolean enabled) {
        this.amount = amount;
        this.enabled = enabled;
    }

    public CurrencyAmount(int amount, String unit, Boolean enabled) {
        this.amount = amount;
        this.enabled = enabled;
        this.unit = unit;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The multiplier is 1,000,000 for the million-toman string, 1 for toman or any other non-null
     * unit, and 1000 when unit is null; e.g. amount 5 with no unit gives 5000.
     */
    public int getValueInToman() {

        int result = 1;
        if (unit != null) {
            if (unit.equals(Base.getContext().getString(R.string.milion_tomaan))) {
                result = 1000000;
            } else if (unit.equals(Base.getContext().getString(R.string.toman))) {
                result = 1;
            }

        } else {
            // no unit: the amount is counted in thousands
            result = 1000;
        }
        return result * amount;
    }

    /**
     * Multiplies by 10000, or by 10,000,000 for the million unit, so with that unit an amount of
     * 215 or more is capped at the int range.
     */
    public int getLargeValue() {
        int result = 1;
        if (unit!=null && unit.equals(Base.getContext().getString(R.string.milion_tomaan))) {
            result = 1000;

        }
        // The product is computed in long so it is exact before clamping; e.g. 214,749 without the
        // million unit gives 2,147,490,000, which is capped to 2,147,483,647.
        long value = (long) amount * 10000L * result;
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUnit() {
        return unit;
    }
}
