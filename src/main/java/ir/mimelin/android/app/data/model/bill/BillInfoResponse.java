/*
 * Decodes a bill lookup reply nested as data.info into a BillInfo, and turns its numeric typeId
 * into a display title through the BillType enum. BillType pairs each bill category's key and
 * numeric code with a label read from string resources via Base.b(). Those labels are fetched
 * once, when the enum is first initialized. Both lookup methods map their inputs onto the
 * constants through string switches.
 */
package ir.mimelin.android.app.data.model.bill;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;

import java.io.Serializable;

public class BillInfoResponse implements Serializable {

    @SerializedName("data")
    private BillInfoData data;

    public BillInfoData getData() {
        return this.data;
    }

    public class BillInfoData implements Serializable {

        @SerializedName("info")
        private BillInfo info;

        public BillInfo getInfo() {
            return this.info;
        }

    }

    /**
     * A static nested class, so it can exist without an enclosing BillInfoResponse. priceRial
     * stays a string, while typeId is a primitive int that is 0 when missing, and 0 maps to
     * UNKNOWN's label.
     */
    public static class BillInfo implements Serializable {

        @SerializedName("type")
        private String type;
        @SerializedName("priceRial")
        private String priceRial;
        @SerializedName("typeId")
        private int typeId;

        public String getType() {
            return this.type;
        }

        public int getTypeId() {
            return this.typeId;
        }

        /**
         * @return Amount is in RIAL currency.
         */
        public String getPriceRial() {
            return this.priceRial;
        }

        public String getTypeTitle() {
            // Turns typeId into its decimal string for labelForCode, so 3 becomes "3" and gives
            // GAS's label. An id with no case, such as 7, gives an empty label. The label is then
            // inserted into the bill_type format string.
            return Base.b().getString(R.string.bill_type, BillType.labelForCode(this.getTypeId() + ""));
        }

    }

    /**
     * Each constant stores a key matching a case of labelForType and a code whose decimal form
     * matches a case of labelForCode. Codes run 0 to 9 with 7 unassigned.
     */
    public enum BillType {

        /**
         * آب
         */
        WATER("water", Base.b().getString(R.string.fa_water), 1),

        /**
         * برق
         */
        ELECTRICITY("electricity", Base.b().getString(R.string.fa_elec), 2),

        /**
         * گاز
         */
        GAS("gas", Base.b().getString(R.string.fa_gas), 3),

        /**
         * تلفن ثابت
         */
        LANDLINE("landline", Base.b().getString(R.string.fa_landline), 4),

        /**
         * تلفن همراه
         */
        MOBILE("mobile", Base.b().getString(R.string.fa_mobile), 5),

        /**
         * شهرداری
         */
        MUNICIPALITY("municipality", Base.b().getString(R.string.fa_municipality), 6),

        /**
         * مالیات
         */
        TAX("tax", Base.b().getString(R.string.fa_tax), 8),

        /**
         * تخلفات خودرو
         */
        TICKET("ticket", Base.b().getString(R.string.fa_ticket), 9),

        /**
         * ناشناخته
         */
        UNKNOWN("unknown", Base.b().getString(R.string.fa_unknown), 0);

        private String key;
        private String label;
        private int code;

        private BillType(String key, String label, int code) {
            this.key = key;
            this.label = label;
            this.code = code;
        }

        /**
         * Maps a lowercase key such as tax to its label. An unmatched key returns an empty string,
         * and a null type throws NullPointerException from the string switch.
         */
        public static String labelForType(String type) {
            String label = "";

            switch (type) {
                case "water":
                    label = BillType.WATER.getLabel();
                    break;
                case "electricity":
                    label = BillType.ELECTRICITY.getLabel();
                    break;
                case "gas":
                    label = BillType.GAS.getLabel();
                    break;
                case "landline":
                    label = BillType.LANDLINE.getLabel();
                    break;
                case "mobile":
                    label = BillType.MOBILE.getLabel();
                    break;
                case "municipality":
                    label = BillType.MUNICIPALITY.getLabel();
                    break;
                case "tax":
                    label = TAX.getLabel();
                    break;
                case "ticket":
                    label = BillType.TICKET.getLabel();
                    break;
                case "unknown":
                    label = BillType.UNKNOWN.getLabel();
                    break;
            }

            return label;
        }

        /**
         * Applies the same mapping keyed by the code's decimal string, so "8" gives TAX's label.
         * Matching is exact, so "08" or " 8" return an empty string, and null throws
         * NullPointerException.
         */
        public static String labelForCode(String code) {
            String label = "";

            switch (code) {
                case "1":
                    label = BillType.WATER.getLabel();
                    break;
                case "2":
                    label = BillType.ELECTRICITY.getLabel();
                    break;
                case "3":
                    label = BillType.GAS.getLabel();
                    break;
                case "4":
                    label = BillType.LANDLINE.getLabel();
                    break;
                case "5":
                    label = BillType.MOBILE.getLabel();
                    break;
                case "6":
                    label = BillType.MUNICIPALITY.getLabel();
                    break;
                case "8":
                    label = TAX.getLabel();
                    break;
                case "9":
                    label = BillType.TICKET.getLabel();
                    break;
                case "0":
                    label = BillType.UNKNOWN.getLabel();
                    break;
            }

            return label;
        }

        /**
         * Returns the string captured when the enum was initialized, so later changes in what that
         * resource resolves to are not reflected.
         */
        public String getLabel() {
            return this.label;
        }

    }

}
