/*
 * Decodes a data-package catalogue in which data.categories holds PackagePeriod groups, each a
 * period with its list of DataPackage offers. Both levels carry a transient selected flag that
 * Gson ignores, so selection lives only in memory and changes only through setSelected on periods
 * and packages.
 */
package ir.mimelin.android.app.data.model.bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PackagesResponse implements Serializable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private PackageCategories data;

    public boolean getSuccess() {
        return this.success;
    }

    public PackageCategories getData() {
        return this.data;
    }

    public static class PackageCategories implements Serializable {

        @SerializedName("categories")
        private ArrayList<PackagePeriod> categories;

        public ArrayList<PackagePeriod> getCategories() {
            return this.categories;
        }

    }

    public static class PackagePeriod implements Serializable {

        @SerializedName("period")
        private String period;
        /**
         * Starts as an empty list, so a period decoded without a packages key still returns a list
         * instead of null.
         */
        @SerializedName("packages")
        private ArrayList<DataPackage> packages = new ArrayList<>();
        /**
         * Transient and initialized false, so it is excluded from both Gson and Java
         * serialization, and every decoded or deserialized period starts unselected.
         */
        private transient boolean selected = false;

        public String getPeriod() {
            return this.period;
        }

        public ArrayList<DataPackage> getPackages() {
            return this.packages;
        }

        public boolean getSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public static class DataPackage implements Serializable {

        /**
         * Every string field starts empty rather than null, so a key missing from a package's
         * payload reads back as an empty string.
         */
        @SerializedName("volume")
        private String volume = "";
        @SerializedName("nightly_volume")
        private String nightlyVolume = "";
        @SerializedName("operator")
        private String operator = "";
        @SerializedName("period")
        private String period = "";
        @SerializedName("priceWithTaxRial")
        private String priceWithTaxRial = "";
        @SerializedName("title")
        private String title = "";
        @SerializedName("type")
        private String type = "";
        @SerializedName("id")
        private String id = "";

        private transient boolean selected = false;

        /**
         * Holds the tax-inclusive price in rial as the raw string from the payload, with no
         * numeric parsing.
         */
        public String getPriceWithTaxRial() {
            return this.priceWithTaxRial;
        }

        public String getTitle() {
            return this.title;
        }

        public String getId() {
            return this.id;
        }

        public boolean getSelected() {
            return this.selected;
        }


        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

}
