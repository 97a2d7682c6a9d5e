/*
 * Holds one internet package purchase with no setters; toParams builds a new request map on each
 * call. The title and price travel with the object but are not put into the map.
 */
package ir.mimelin.android.app.data.transaction;

import ir.mimelin.android.app.dialog.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Internet package order, turned into request parameters by {@link #toParams()}.
 */
public class NetPackageOrder implements Serializable {
    /**
     * The constructor always overwrites these empty-string defaults, so a null argument stays
     * null.
     */
    private String operator = "";
    private String phone = "";
    private String packageId = "";
    private String packageTitle = "";
    private String price = "";
    private String simType = "";

    public NetPackageOrder(String operator, String phone, String packageId, String packageTitle, String price, String simType) {
        this.operator = operator;
        this.phone = phone;
        this.packageId = packageId;
        this.packageTitle = packageTitle;
        this.price = price;
        this.simType = simType;
    }

    public String getOperator() {
        return operator;
    }

    public String getPhone() {
        return phone;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    /**
     * Price in rials, as an integer string.
     */
    public String getPrice() {
        return price;
    }

    public String getSimType() {
        return simType;
    }

    /**
     * The SIM type is sent only when one is set.
     */
    public Map<String, String> toParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("operator", getOperator());
        // Only the phone passes through AppUtils.convertPersianDigits; the other values go in
        // unchanged, including null, which HashMap accepts.
        map.put("mobile", AppUtils.convertPersianDigits(getPhone()));
        map.put("packageId", getPackageId());
        // Example: a simType of "" or null gives a three-key map, and any other value adds a
        // fourth key.
        if (getSimType() != null && !getSimType().equals("")) {
            map.put("simType", getSimType());
        }
        return map;
    }
}
