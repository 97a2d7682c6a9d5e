/*
 * Turns a SIM type value from the server into its label by matching it against the constants while
 * ignoring case, and then indexing R.array.sim_type by ordinal. The order of the constants and the
 * order of the array items must therefore match.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;

/**
 * SIM types, in the order of R.array.sim_type. toString() is the value sent to the server.
 */
public enum SimType {
    PREPAID, POSTPAID;

    /**
     * Label from R.array.sim_type; an unknown value is returned as it is.
     */
    public static String getTitle(String key) {
        for (SimType simType : values()) {
            if (simType.toString().equalsIgnoreCase(key)) {
                return Base.getContext().getResources().getStringArray(R.array.sim_type)[simType.ordinal()];
            }
        }
        return key;
    }
}
