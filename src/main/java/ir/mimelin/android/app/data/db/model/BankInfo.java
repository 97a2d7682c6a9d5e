/*
 * Holds one bank's descriptive data and compares two instances field by field. The three-argument
 * constructor sets only code, labels and rank. The empty constructor leaves every field unset. No
 * setters exist, so title, bank, logo and color are never assigned by code in this class.
 */
package ir.mimelin.android.app.data.db.model;

import java.io.Serializable;

public class BankInfo implements Serializable {
    private String title;
    private String bank;
    private String code;
    private String logo;
    private String color;
    private int rank;
    private String[] labels;

    /**
     * Placeholder with code "unknown", an empty label array and rank 0; its title, bank, logo and
     * color stay null.
     */
    public static final BankInfo UNKNOWN = new BankInfo("unknown", new String[0], 0);

    public BankInfo() {

    }

    public String getTitle() {
        return title;
    }

    public String getBank() {
        return bank;
    }

    public String getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public String getColor() {
        return color;
    }

    public BankInfo(String code, String[] labels, int rank) {
        this.rank = rank;
        this.code = code;
        this.labels = labels;
    }

    @Override
    public boolean equals(Object obj) {
        BankInfo bankInfo = (BankInfo) obj;
        if (bankInfo.getLogo() != null && getLogo() != null) {
            if (!bankInfo.getLogo().equals(getLogo())) return false;
        } else {
            if (bankInfo.getLogo() == null ^ getLogo() == null) return false;
        }

        if (bankInfo.getCode() != null && getCode() != null) {
            if (!bankInfo.getCode().equals(getCode())) return false;
        } else {
            if (bankInfo.getCode() == null ^ getCode() == null) return false;
        }

        if (bankInfo.getBank() != null && getBank() != null) {
            if (!bankInfo.getBank().equals(getBank())) return false;
        } else {
            if (bankInfo.getBank() == null ^ getBank() == null) return false;
        }

        if (bankInfo.getColor() != null && getColor() != null) {
            if (!bankInfo.getColor().equals(getColor())) return false;
        } else {
            if (bankInfo.getColor() == null ^ getColor() == null) return false;
        }

        if (bankInfo.getTitle() != null && getTitle() != null) {
            if (!bankInfo.getTitle().equals(getTitle())) return false;
        } else {
            if (bankInfo.getTitle() == null ^ getTitle() == null) return false;
        }
        return true;
    }
}
