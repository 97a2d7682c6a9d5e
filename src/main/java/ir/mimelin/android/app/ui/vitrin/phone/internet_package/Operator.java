/*
 * Maps the operator keys used by the server to a display name, a dialing template and a color.
 * Every public method first resolves the key through fromKey, which ignores case, so "mci" and
 * "MCI" give the same result. A key that matches no constant falls back to the key itself, "" or
 * grey. Labels are looked up by ordinal, so the order of the constants must stay in step with
 * R.array.operators.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.support.v4.content.ContextCompat;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.dialog.AppUtils;

/**
 * Mobile operators, in the order of R.array.operators and of AppUtils.detectMobileOperator
 * (0 MCI, 1 Irancell, 2 Rightel). toString() is the key sent to and read from the server.
 */
public enum Operator {
    MCI, IRANCELL, RIGHTEL;

    /**
     * The operator for a server key, or null when the key is unknown.
     */
    private static Operator fromKey(String key) {
        for (Operator operator : values()) {
            // A null key matches nothing, because equalsIgnoreCase(null) is false, so
            // fromKey(null) returns null and each caller takes its fallback.
            if (operator.toString().equalsIgnoreCase(key)) {
                return operator;
            }
        }
        return null;
    }

    /**
     * Display name from R.array.operators; an unknown key is returned as it is.
     */
    public static String getDisplayName(String key) {
        Operator operator = fromKey(key);
        if (operator == null) {
            return key;
        }
        // Indexed by ordinal: IRANCELL has ordinal 1, so it takes the second item of
        // R.array.operators. A constant added without a matching array item would throw
        // ArrayIndexOutOfBoundsException.
        return Base.getContext().getResources().getStringArray(R.array.operators)[operator.ordinal()];
    }

    public static String getTitle(String key) {
        return getDisplayName(key);
    }

    /**
     * Returns the display name exactly as getDisplayName does; no formatting takes place here.
     */
    public static String formatNumber(String key) {
        return getDisplayName(key);
    }

    /**
     * Dialing template for a charge code PIN, or "" when the operator has none.
     */
    public static String getUssdFormat(String key) {
        Operator operator = fromKey(key);
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case MCI:
                return AppUtils.chargeCodeFormat;
            case IRANCELL:
                return AppUtils.ussdCodeFormat;
            // The default branch is reached only for RIGHTEL, since null was handled above and the
            // other two constants have their own cases.
            default:
                return AppUtils.ussdCodeFormatAlt;
        }
    }

    public static int getColor(String key) {
        Operator operator = fromKey(key);
        // An unknown or null key keeps this grey default, because a null operator matches none of
        // the branches below.
        int color = R.color.colorGreyDark;
        if (operator == MCI) {
            color = R.color.colorBlue;
        } else if (operator == IRANCELL) {
            color = R.color.colorWarning;
        } else if (operator == RIGHTEL) {
            color = R.color.colorDeepPink;
        }
        return ContextCompat.getColor(Base.getContext(), color);
    }
}
