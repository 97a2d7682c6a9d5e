/*
 * Models one quick-access shortcut whose int type selects its payload: 1 uses DirectCharge, 3
 * MobileInfo, 4 CreditInfo and 6 CharityInfo. Construction from a QuickAccessItem fills only the
 * payload matching its type, and getTitle, getSubtitle, getIconRes, createIntent and equals then
 * switch on the same codes. createIntent puts this whole object into the intent as a Serializable
 * extra, so the outer class and every nested payload class must stay Serializable. Types without a
 * payload, 2 and 5 included, give empty text, icon 0 and a null intent, and they never compare
 * equal.
 */
package ir.mimelin.android.app.data.db.model;

import android.content.Context;
import android.content.Intent;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.prefs.model.QuickAccessItem;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;

import java.io.Serializable;

public class QuickAccess implements Serializable {


    /**
     * Mobile shortcut payload. Every field starts as an empty string, so an instance from the
     * empty constructor displays and compares without nulls.
     */
    public static class MobileInfo implements Serializable {
        private String operator = "";
        private String number = "";
        private String simType = "";
        private String prefix = "";
        private String planName = "";
        private String description = "";


        public MobileInfo() {

        }

        public MobileInfo(String operator, String number, String simType, String prefix, String planName, String description) {
            this.operator = operator;
            this.number = number;
            this.simType = simType;
            this.prefix = prefix;
            this.planName = planName;
            this.description = description;
        }

        /**
         * Maps the item details onto these fields by position: title to operator, code to number,
         * extra to simType, description to prefix, subtitle to planName and amount text to
         * description.
         */
        public MobileInfo(QuickAccessItem.Details details) {
            operator = details.getTitle();
            number = details.getCode();
            simType = details.getExtra();
            prefix = details.getDescription();
            planName = details.getSubtitle();
            description = details.getAmountText();

        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSimType(String simType) {
            this.simType = simType;
        }

        public String getSimType() {
            return simType;
        }

        @Override
        public boolean equals(Object obj) {
            MobileInfo mobileInfo = (MobileInfo) obj;
            return mobileInfo.getNumber().equals(getNumber());
        }
    }

    /**
     * Charity shortcut payload; QuickAccess shows its city in the title and its code in the
     * subtitle.
     */
    public static class CharityInfo implements Serializable {
        private String title = "";
        private String city = "";
        private String code = "";
        private int rank;

        public CharityInfo() {

        }

        public CharityInfo(int rank, String title, String city, String code) {
            this.rank = rank;
            this.title = title;
            this.city = city;
            this.code = code;
        }

        /**
         * Fills rank from the card id, title from the card number, city from the holder name and
         * code from the sheba value.
         */
        public CharityInfo(QuickAccessItem.BankCard bankCard) {
            rank = bankCard.getId();
            title = bankCard.getCardNumber();
            city = bankCard.getHolderName();
            code = bankCard.getSheba();
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            CharityInfo charityInfo = (CharityInfo) obj;
            if (!charityInfo.getTitle().equals(getTitle())) return false;
            if (!charityInfo.getCode().equals(getCode())) return false;
            return true;
        }
    }

    public static class CreditInfo implements Serializable {
        private String number = "";

        public CreditInfo() {
        }

        public CreditInfo(String number) {
            this.number = number;
        }

        /**
         * Takes the identifier's value as the number, which the credit subtitle displays.
         */
        public CreditInfo(QuickAccessItem.Identifier identifier) {
            number = identifier.getValue();
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public boolean equals(Object obj) {
            CreditInfo creditInfo = (CreditInfo) obj;
            return creditInfo.getNumber().equals(getNumber());
        }
    }

    /**
     * Charge shortcut payload. When phoneCharge is true, the charge goes to phone, and selfOwned
     * and transferred qualify it. When it is false, the title shows the purchase label with the
     * formatted serial instead.
     */
    public static class DirectCharge implements Serializable {
        private String phone = "";
        private String serial = "";
        private int amount;
        private boolean phoneCharge = false;
        private boolean selfOwned = false;
        private boolean transferred = false;
        private String transferTo = "";

        public DirectCharge() {

        }

        public DirectCharge(int amount) {
            this.amount = amount;
        }

        /**
         * Maps service fields by position: title to phone, code to serial, count to amount, active
         * to phoneCharge, hidden to selfOwned, locked to transferred and note to transferTo.
         */
        public DirectCharge(QuickAccessItem.Service2 service) {
            phone = service.getTitle();
            serial = service.getCode();
            amount = service.getCount();
            phoneCharge = service.isActive();
            selfOwned = service.isHidden();
            transferred = service.isLocked();
            transferTo = service.getNote();
        }

        /**
         * selfOwned is not a parameter here and keeps its default false.
         */
        public DirectCharge(String phone, String serial, int amount, boolean phoneCharge, boolean transferred, String transferTo) {
            this.phone = phone;
            this.serial = serial;
            this.amount = amount;
            this.phoneCharge = phoneCharge;
            this.transferred = transferred;
            this.transferTo = transferTo;
        }

        /**
         * A null or empty amount leaves it at 0. Any other text must parse as an int: "5000" gives
         * 5000, while non-numeric text makes Integer.parseInt throw NumberFormatException.
         */
        public DirectCharge(String serial, String amount) {
            this.serial = serial;
            if (amount != null && !amount.equals(""))
                this.amount = Integer.parseInt(amount);
        }


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneCharge(boolean phoneCharge) {
            this.phoneCharge = phoneCharge;
        }

        public void setAmount(int amount) {
            this.amount = amount;

        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setTransferred(boolean transferred) {
            this.transferred = transferred;
        }

        public int getAmount() {
            return amount;
        }

        public void setTransferTo(String transferTo) {
            this.transferTo = transferTo;
        }

        public void setSelfOwned(boolean selfOwned) {
            this.selfOwned = selfOwned;
        }

        public boolean isPhoneCharge() {
            return phoneCharge;
        }

        public boolean isTransferred() {
            return transferred;
        }

        public String getTransferTo() {
            return transferTo;
        }

        public boolean isSelfOwned() {
            return selfOwned;
        }

        /**
         * Passes the serial through Operator.formatNumber; getTitle shows the result for purchased
         * codes.
         */
        public String getFormattedSerial() {
            return Operator.formatNumber(getSerial());
        }

        public String getFormattedTransferTo() {
            return Operator.formatNumber(getTransferTo());
        }

        /**
         * Uses integer division by ten, so 25005 gives 2500; getTitle applies the same division
         * inline.
         */
        public int getCreditAmount() {
            return amount / 10;
        }

        @Override
        public boolean equals(Object obj) {
            DirectCharge directCharge = (DirectCharge) obj;
            if (directCharge.isPhoneCharge() != isPhoneCharge()) return false;
            if (isPhoneCharge() && directCharge.isSelfOwned() != isSelfOwned()) return false;
            if (isPhoneCharge() && !directCharge.getPhone().equals(getPhone())) return false;
            if (directCharge.isTransferred() != isTransferred()) return false;
            if (isTransferred() && !directCharge.getTransferTo().equals(getTransferTo()))
                return false;
            if (isSelfOwned() != directCharge.isSelfOwned()) return false;
            if (!directCharge.getSerial().equals(getSerial())) return false;
            return directCharge.getAmount() == getAmount();
        }
    }

    private DirectCharge charge;
    private MobileInfo mobile;
    private CreditInfo credit;
    private CharityInfo charity;
    private int index = 0;
    /**
     * Set from the item's favorite flag by the QuickAccessItem constructor.
     */
    private boolean enabled = false;
    private boolean pinned;
    private int type; // 1 = charge; 3 = mobile; 4 = credit; 6 = charity
    private String label;

    public QuickAccess() {

    }

    /**
     * Leaves every payload null, so getTitle, getSubtitle and equals throw NullPointerException
     * for types 1, 3, 4 and 6 until the matching payload setter is called.
     */
    public QuickAccess(int type) {
        this.type = type;
    }

    /**
     * Sets only the credit payload, which only type 4 reads.
     */
    public QuickAccess(int type, CreditInfo credit) {
        this.type = type;
        this.credit = credit;
    }

    /**
     * Sets only the charge payload, which only type 1 reads.
     */
    public QuickAccess(int type, DirectCharge charge) {
        this.type = type;
        this.charge = charge;
    }

    /**
     * Copies the type and favorite flag, then builds only the payload for type 1, 3, 4 or 6 from
     * the matching part of the item; any other type gets no payload.
     */
    public QuickAccess(QuickAccessItem service) {
        type = service.getType();
        enabled = service.isFavorite();
        if (type == 1) {
            charge = new DirectCharge(service.getService());
        } else if (type == 3) {
            mobile = new MobileInfo(service.getDetails());
        } else if (type == 4) {
            credit = new CreditInfo(service.getIdentifier());
        } else if (type == 6) {
            charity = new CharityInfo(service.getCard());
        }
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DirectCharge getCharge() {
        return charge;
    }

    public void setCharge(DirectCharge charge) {
        this.charge = charge;
    }

    public MobileInfo getMobile() {
        return mobile;
    }

    public void setMobile(MobileInfo mobile) {
        this.mobile = mobile;
    }

    public CreditInfo getCredit() {
        return credit;
    }

    public void setCredit(CreditInfo credit) {
        this.credit = credit;
    }

    public CharityInfo getCharity() {
        return charity;
    }

    public void setCharity(CharityInfo charity) {
        this.charity = charity;
    }


    /**
     * Builds the display title from string resources of the context returned by
     * Base.getAppContext. For type 1 the charge amount is divided by ten, so 50000 becomes "5000"
     * inside the credit_value text. Phone charges then take the amazing or the direct label
     * depending on selfOwned. Purchased codes pair the purchase label with the formatted serial.
     * Each part is joined with the dash resource.
     */
    public String getTitle() {
        String title;

        String direct = Base.getAppContext().getString(R.string.direct_charging);
        String amazing = Base.getAppContext().getString(R.string.amazing_direct_charge);
        String purchased = Base.getAppContext().getString(R.string.purchase_charging_code);
        String dash = Base.getAppContext().getString(R.string.dash);

        title = "";
        // The switch has no default, so a type without a case keeps the empty title.
        switch (getType()) {
            case 1:
                String amount = Base.getAppContext().getString(R.string.credit_value, "" + (getCharge().getAmount() / 10));
                if (getCharge().isPhoneCharge()) {
                    if (getCharge().isSelfOwned()) {
                        title = amazing + dash + amount;
                    } else {
                        title = direct + dash + amount;
                    }
                } else {
                    title = purchased + dash + getCharge().getFormattedSerial();
                }
                break;
            case 2:
                title = "";
                break;
            case 3:
                // Mobile entries use the sim type text as their title.
                title = getMobile().getSimType();
                break;
            case 4:
                title = Base.getAppContext().getString(R.string.increase_credit);
                break;
            case 5:
                title = "";
                break;
            case 6:
                title = Base.getAppContext().getString(R.string.charity_name_value, getCharity().getCity());
                break;

        }
        return title;
    }

    /**
     * Follows the same type codes as getTitle and returns an empty string for any type without a
     * case.
     */
    public String getSubtitle() {
        String subtitle;
        String dash = Base.getAppContext().getString(R.string.dash);

        subtitle = "";
        switch (getType()) {
            case 1:
                // For phone charges the subtitle names the phone and, when transferred, appends a
                // dash and the formatted transfer target. Purchased codes show getCreditAmount
                // inside the credit_value text instead.
                if (getCharge().isPhoneCharge()) {
                    subtitle = Base.getAppContext().getString(R.string.for_number_value, getCharge().getPhone());
                    if (getCharge().isTransferred()) {
                        subtitle += dash;
                        subtitle += Base.getAppContext().getString(R.string.tranferred_to, getCharge().getFormattedTransferTo());
                    }
                } else {
                    subtitle = Base.getAppContext().getString(R.string.credit_value, "" + (getCharge().getCreditAmount()));
                }
                break;
            case 2:
                subtitle = "";
                break;
            case 3:
                // Mobile subtitles pass the prefix, not the number, into for_number_value.
                subtitle = Base.getAppContext().getString(R.string.for_number_value, getMobile().getPrefix());
                break;
            case 4:
                // Credit entries put their number into the with_price_value text.
                subtitle = Base.getAppContext().getString(R.string.with_price_value, getCredit().getNumber());
                break;
            case 5:
                subtitle = "";
                break;
            case 6:
                // Charity entries put their code into the donation_amount_value text.
                subtitle = Base.getAppContext().getString(R.string.donation_amount_value, getCharity().getCode());
                break;
        }
        return subtitle;
    }


    /**
     * Types 1 and 3 both open the mobile screen, 4 the add-credit screen and 6 the charity screen.
     * Any other type returns null, so callers must check before starting an activity.
     */
    public Intent createIntent(Context context) {
        Intent intent;

        switch (getType()) {
            case 1:
                intent = createMobileIntent(context);
                break;
            case 3:
                intent = createMobileIntent(context);
                break;
            case 4:
                intent = createCreditIntent(context);
                break;
            case 6:
                intent = createCharityIntent(context);
                break;
            default:
                intent = null;
        }

        return intent;
    }

    private Intent createCharityIntent(Context context) {
        // Uses the same action and param_access extra as the other intent builders; putting this
        // object in the extra relies on QuickAccess and its payloads being Serializable.
        Intent intent = CharityUniversityActivity.getStartIntent(context);
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", this);
        return intent;
    }

    private Intent createCreditIntent(Context context) {
        Intent intent;

        intent = AddCreditActivity.newIntent(context);
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", this);
        return intent;
    }

    /**
     * Picks the tab index stored under position: a type 1 phone charge gives 2, a type 1 purchased
     * code gives 0, type 3 gives 1, and any other type gives 2.
     */
    private Intent createMobileIntent(Context context) {
        Intent intent = null;
        int selected;

        // tab position in the mobile screen
        if (getType() == 1) {
            selected = getCharge().isPhoneCharge() ? 2 : 0;
        } else {
            selected = (getType() == 3) ? 1 : 2;
        }
        intent = MobileNetAndChargeActivity.newIntent(context);
        intent.putExtra("position", selected);
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", this);
        return intent;
    }

    /**
     * Returns a drawable id for types 1, 3, 4 and 6, and 0 for any other type.
     */
    public int getIconRes() {
        int iconRes;

        iconRes = 0;
        if (getType() == 1) {
            iconRes = R.drawable.icn_service_direct_charge_w24;
        } else if (getType() == 3) {
            iconRes = R.drawable.ic_service_cellular_w24;
        } else if (getType() == 4) {
            iconRes = R.drawable.ic_add_credit;
        } else if (getType() == 6) {
            iconRes = R.drawable.ic_charity_logo_24dp;
        }

        return iconRes;
    }

    @Override
    public boolean equals(Object obj) {
        boolean res;
        QuickAccess item = (QuickAccess) obj;
        if (item.getType() != getType()) {
            return false;
        }
        res = false;
        switch (item.getType()) {
            case 1:
                res = item.getCharge().equals(getCharge());
                break;
            case 4:
                res = item.getCredit().equals(getCredit());
                break;
            case 3:
                res = item.getMobile().equals(getMobile());
                break;
            case 6:
                res = item.getCharity().equals(getCharity());
                break;
        }
        return res;
    }

    /**
     * Holds the item's favorite flag when the object is built from a QuickAccessItem.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
