/*
 * Models the transaction list reply and renders each transaction as display text. Each Transaction
 * carries a transactionType string and an info object, and the code reads only the info sub-object
 * named by that type. getTitle, getDescriptionText and the is* checks dispatch on that string to
 * the matching sub-object's getTitle, getDescription or getDisplayName. Price, payment status and
 * date are built from priceRial, paymentDetails and issuedAt. All text comes from string resources
 * through Base.getContext(), so that context must be set before any text method runs.
 */
package ir.mimelin.android.app.data.transaction;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.transaction.TransactionsAdapter;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of the transaction list response.
 */
public class TransactionResponse implements Serializable {

    @SerializedName("success")
    private boolean succeeded;
    @SerializedName("data")
    private TransactionsData data;

    public boolean getSucceeded() {
        return succeeded;
    }

    public TransactionsData getData() {
        return data;
    }

    /**
     * Maps no JSON keys. Its fixed resource string serves as both the title and the description of
     * a money transfer.
     */
    public static class MoneyTransferInfo implements Serializable {

        public String getDescription() {
            return Base.getContext().getString(R.string.money_transferring);
        }
    }

    /**
     * charityType and charityId are parsed and exposed, but the text methods use only charityName,
     * so the title and the description are the same formatted string.
     */
    public static class CharityInfo implements Serializable {
        @SerializedName("charityType")
        private int charityType;
        @SerializedName("charityId")
        private String charityId;
        @SerializedName("charityName")
        private String charityName;

        public int getCharityType() {
            return charityType;
        }

        public String getCharityId() {
            return charityId;
        }

        public String getCharityName() {
            return charityName;
        }

        public String getDisplayName() {
            return Base.getContext().getString(R.string.charity_name_value, getCharityName());
        }

        public String getDescription() {
            return getDisplayName();
        }
    }

    /**
     * shebaNumber has no SerializedName, so Gson reads it from the key with the same name as the
     * field.
     */
    public static class WithdrawalInfo implements Serializable {
        private String shebaNumber;

        public String getShebaNumber() {
            return shebaNumber;
        }

        public String getTitle() {
            return Base.getContext().getString(R.string.withdrawal);
        }

        /**
         * Layout: the withdrawal label, a blank line, the sheba number label, then the number on
         * its own line.
         */
        public String getDescription() {
            String desc = Base.getContext().getString(R.string.withdrawal) + "\n\n";
            desc += Base.getContext().getString(R.string.sheba_number);
            desc += "\n";
            desc += getShebaNumber();
            return desc;
        }

    }

    /**
     * Has no fields. Its title and description are the same increase-credit resource string.
     */
    public class AddCreditInfo implements Serializable {
        public String getTitle() {
            return Base.getContext().getString(R.string.increase_credit);
        }

        public String getDescription() {
            return getTitle();
        }
    }

    public class BillInfo implements Serializable {
        @SerializedName("billId")
        private String billId;
        @SerializedName("paymentId")
        private String paymentId;
        @SerializedName("billTypeId")
        private String billTypeId;

        public String getBillId() {
            return billId;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getBillTypeId() {
            return billTypeId;
        }

        /**
         * Puts the label that BillInfoResponse.BillType.labelForType returns for billTypeId into
         * the bill_type resource format.
         */
        public String getTitle() {
            return Base.getContext().getString(R.string.bill_type, BillInfoResponse.BillType.labelForType(getBillTypeId()));
        }

        /**
         * Layout: the title, a blank line, the bill id label and value on two lines, a blank line,
         * then the payment id label and value.
         */
        public String getDescription() {
            String desc = getTitle() + "\n\n";
            desc += Base.getContext().getString(R.string.bill_id);
            desc += "\n";
            desc += getBillId();
            desc += "\n\n";
            desc += Base.getContext().getString(R.string.paying_id);
            desc += "\n";
            desc += getPaymentId();
            return desc;
        }
    }

    public class TopUpInfo implements Serializable {
        @SerializedName("operator")
        private String operator;
        @SerializedName("isDirect")
        private boolean direct;
        @SerializedName("simcardNumber")
        private String simcardNumber;
        @SerializedName("pin")
        private String pin;
        @SerializedName("amazing")
        private boolean amazing;

        public String getOperator() {
            return operator;
        }

        public boolean isDirect() {
            return direct;
        }

        public String getSimcardNumber() {
            return simcardNumber;
        }

        /**
         * A null pin becomes "", so the non-direct description shows an empty line instead of the
         * text "null".
         */
        public String getPin() {
            return (pin == null) ? "" : pin;
        }

        public boolean isAmazing() {
            return amazing;
        }

        /**
         * Makes the same three-way choice as TopUpRequest.getButtonText: amazing matters only when
         * the top-up is direct.
         */
        public String getTitle() {
            if (isDirect()) {
                if (isAmazing()) {
                    return Base.getContext().getString(R.string.amazing_direct_charge);
                }
                return Base.getContext().getString(R.string.direct_charging);
            } else {
                return Base.getContext().getString(R.string.purchase_charging_code);
            }
        }

        /**
         * The title is followed by the display name from Operator.getDisplayName. A direct top-up
         * then shows the SIM card number through for_number_value; any other shows the charging
         * code label and the pin on the next line.
         */
        public String getDescription() {
            String desc = getTitle() + " " + Operator.getDisplayName(getOperator());
            desc += "\n\n";
            if (isDirect()) {
                desc += Base.getContext().getString(R.string.for_number_value, getSimcardNumber());
            } else {
                desc += Base.getContext().getString(R.string.charging_code);
                desc += "\n";
                desc += getPin();
            }
            return desc;
        }
    }

    public static class InternetPackageInfo implements Serializable {
        @SerializedName("operator")
        private String operator;
        @SerializedName("phone")
        private String phone;
        @SerializedName("name")
        private String name;
        @SerializedName("packageId")
        private String packageId;

        public String getOperator() {
            return operator;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getPackageId() {
            return packageId;
        }

        /**
         * Layout: the buy label with the operator's display name, a blank line, the package name,
         * then the phone number through for_number_value.
         */
        public String getDescription() {
            String desc = Base.getContext().getString(R.string.buy_internet_package) + " " + Operator.getDisplayName(getOperator());
            desc += "\n\n";
            desc += getName();
            desc += "\n";
            desc += Base.getContext().getString(R.string.for_number_value, getPhone());
            return desc;
        }
    }

    /**
     * Holds one optional sub-object per transaction type. Its JSON keys equal the transactionType
     * strings that Transaction switches on, so a transaction of type "bill" is read through
     * getBill(). Sub-objects for other types are null unless the reply includes them.
     */
    public static class TransactionInfo implements Serializable {
        @SerializedName("mobileInternetPackage")
        private InternetPackageInfo mobileInternetPackage;
        @SerializedName("topUp")
        private TopUpInfo topUp;
        @SerializedName("bill")
        private BillInfo bill;
        @SerializedName("addCredit")
        private AddCreditInfo addCredit;
        @SerializedName("withdrawal")
        private WithdrawalInfo withdrawal;
        @SerializedName("charity")
        private CharityInfo charity;
        @SerializedName("moneyTransfer")
        private MoneyTransferInfo moneyTransfer;

        public InternetPackageInfo getMobileInternetPackage() {
            return mobileInternetPackage;
        }

        public TopUpInfo getTopUp() {
            return topUp;
        }

        public BillInfo getBill() {
            return bill;
        }

        public AddCreditInfo getAddCredit() {
            return addCredit;
        }

        public WithdrawalInfo getWithdrawal() {
            return withdrawal;
        }

        public CharityInfo getCharity() {
            return charity;
        }

        public MoneyTransferInfo getMoneyTransfer() {
            return moneyTransfer;
        }
    }

    /**
     * payed and payedViaCredit drive getPayStatus and getStatusColor. A null or empty
     * bankTrackingId is left out of the description text.
     */
    public class PaymentDetails implements Serializable {
        @SerializedName("payed")
        private boolean payed;
        @SerializedName("payedViaCredit")
        private boolean payedViaCredit;
        @SerializedName("bankTrackingId")
        private String bankTrackingId;

        public String getBankTrackingId() {
            return bankTrackingId;
        }

        public boolean isPayed() {
            return payed;
        }

        public boolean isPayedViaCredit() {
            return payedViaCredit;
        }
    }

    /**
     * Static nested class with an implicit no-arg constructor. When Gson builds it that way, keys
     * absent from the reply keep the "" defaults set by the field initializers, not null.
     */
    public static class Transaction implements Serializable {
        @SerializedName("paymentDetails")
        private PaymentDetails paymentDetails;
        @SerializedName("info")
        private TransactionInfo info;
        @SerializedName("issuedAt")
        private String issuedAt = "";
        @SerializedName("transactionType")
        private String transactionType;
        @SerializedName("identifier")
        private String identifier = "";
        @SerializedName("priceRial")
        private String priceRial = "";
        @SerializedName("persianDescription")
        private String persianDescription = "";
        @SerializedName("payUrl")
        private String payUrl = "";
        /**
         * Has no SerializedName and starts at TransactionsAdapter.VIEW_TYPE_ITEM. Gson would
         * overwrite it only from a key named colorRes; otherwise it changes only through
         * setColorRes.
         */
        private int colorRes = TransactionsAdapter.VIEW_TYPE_ITEM;

        public String getPersianDescription() {
            return persianDescription;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getIssuedAt() {
            return issuedAt;
        }

        public String getPriceRial() {
            return priceRial;
        }

        /**
         * Example: "12340" gives "1234". "30000000000" overflows int, so the catch path drops the
         * last character and returns "3000000000". priceRial must be non-null, and the catch path
         * needs at least one character.
         */
        public String getPriceToman() {
            // rial to toman; an unparsable price just loses its last digit
            try {
                return "" + Integer.parseInt(getPriceRial()) / 10;
            } catch (NumberFormatException e) {
                return getPriceRial().substring(0, priceRial.length() - 1);
            }
        }

        public PaymentDetails getPaymentDetails() {
            return paymentDetails;
        }

        public TransactionInfo getInfo() {
            return info;
        }

        public String getTitle() {
            // A string switch throws on a null transactionType, and each case needs its matching
            // info sub-object to be non-null. A package transaction uses the package name as its
            // title, and a money transfer uses its fixed description. An unknown type is logged to
            // Crashlytics and shown as "error".
            switch (getTransactionType()) {
                case "mobileInternetPackage":
                    return getInfo().getMobileInternetPackage().getName();
                case "topUp":
                    return getInfo().getTopUp().getTitle();
                case "bill":
                    return getInfo().getBill().getTitle();
                case "addCredit":
                    return getInfo().getAddCredit().getTitle();
                case "withdrawal":
                    return getInfo().getWithdrawal().getTitle();
                case "charity":
                    return getInfo().getCharity().getDisplayName();
                case "moneyTransfer":
                    return getInfo().getMoneyTransfer().getDescription();
                default:
                    Crashlytics.log("The transaction type is an unknown item. `transactionType` is  "
                            + "`" + getTransactionType() + "`");
                    return "error";
            }
        }

        /**
         * Like the other is* checks, this calls equals on transactionType, so that field must be
         * non-null.
         */
        public boolean isTopUp() {
            return transactionType.equals("topUp");
        }

        public boolean isBill() {
            return transactionType.equals("bill");
        }

        public boolean isAddCredit() {
            return transactionType.equals("addCredit");
        }

        public boolean isWithdrawal() {
            return transactionType.equals("withdrawal");
        }

        public boolean isMobileInternetPackage() {
            return transactionType.equals("mobileInternetPackage");
        }

        public boolean isCharity() {
            return transactionType.equals("charity");
        }

        public boolean isMoneyTransfer() {
            return transactionType.equals("moneyTransfer");
        }

        /**
         * Parses with Long.parseLong, so prices beyond int range are still formatted. Example:
         * "12340" becomes AppUtils.formatLongNumber(1234) inside the credit_value format. An
         * unparsable price is shown unformatted, with its last character dropped.
         */
        public String getFormattedPrice() {
            try {
                return Base.getContext().getString(R.string.credit_value,
                        AppUtils.formatLongNumber(Long.parseLong(getPriceRial()) / 10));
            } catch (NumberFormatException e) {
                return Base.getContext().getString(R.string.credit_value,
                        getPriceRial().substring(0, priceRial.length() - 1));
            }
        }

        /**
         * issuedAt must be a numeric string, because Long.parseLong throws NumberFormatException
         * on the "" default. The AppUtils.toJalaliString date of that number is followed directly
         * by AppUtils.formatTimestamp of the raw string, with no separator added here.
         */
        public String getFormattedIssuedAt() {
            return AppUtils.toJalaliString(AppUtils.toDate(Long.parseLong(getIssuedAt()))) +
                    AppUtils.formatTimestamp(getIssuedAt());
        }

        /**
         * Four outcomes: a paid withdrawal reads deposited, other paid transactions read credit or
         * internet according to payedViaCredit, an unpaid withdrawal reads in payment queue, and
         * anything else unpaid reads unpaid. paymentDetails must be non-null.
         */
        public String getPayStatus() {
            if (getPaymentDetails().isPayed()) {
                if (isWithdrawal()) {
                    return Base.getContext().getString(R.string.deposited);
                }

                if (getPaymentDetails().isPayedViaCredit()) {
                    return Base.getContext().getString(R.string.payed_with_credit);
                } else {
                    return Base.getContext().getString(R.string.payed_with_internet);
                }
            } else {
                if (isWithdrawal()) {
                    return Base.getContext().getString(R.string.in_payment_queue);
                } else {
                    return Base.getContext().getString(R.string.unpaid);
                }
            }
        }

        /**
         * The colour follows only payed, so a queued withdrawal shows red like any other unpaid
         * transaction.
         */
        public int getStatusColor() {
            return getPaymentDetails().isPayed() ? Base.getContext().getResources().getColor(R.color.colorGreen) :
                    Base.getContext().getResources().getColor(R.color.colorRed);
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        /**
         * The type checks are separate ifs, and at most one of them matches. A moneyTransfer has
         * no branch here, so its text starts with the blank line before the price.
         */
        public String getDescriptionText() {
            String description = "";
            if (isTopUp()) {
                description = getInfo().getTopUp().getDescription();
            }
            if (isCharity()) {
                description = getInfo().getCharity().getDescription();
            }
            if (isAddCredit()) {
                description = getInfo().getAddCredit().getDescription();
            }
            if (isBill()) {
                description = getInfo().getBill().getDescription();
            }
            if (isMobileInternetPackage()) {
                description = getInfo().getMobileInternetPackage().getDescription();
            }
            if (isWithdrawal()) {
                description = getInfo().getWithdrawal().getDescription();
            }

            // price
            description += "\n\n";
            // Uses the plain toman figure from getPriceToman, not the grouped text from
            // getFormattedPrice.
            description += Base.getContext().getString(R.string.with_price_value,
                    getPriceToman());

            // payment status
            description += "\n\n";
            description += Base.getContext().getString(R.string.pay_status);
            description += ":\n";
            description += getPayStatus();

            // tracking id
            if ((getPaymentDetails().getBankTrackingId() != null) &&
                    (!getPaymentDetails().getBankTrackingId().equals(""))) {
                // Reached only for a non-null, non-empty bank tracking id; otherwise the whole
                // tracking section is skipped.
                description += "\n\n";
                description += Base.getContext().getString(R.string.tracking_id);
                description += ":\n";
                description += getPaymentDetails().getBankTrackingId();
            }

            // date
            description += "\n\n";
            // Withdrawals are labelled with the request time and every other type with the pay
            // time, both followed by the same formatted issuedAt.
            if (isWithdrawal()) {
                description += Base.getContext().getString(R.string.request_time);
                description += ":\n";
            } else {
                description += Base.getContext().getString(R.string.pay_time);
                description += ":\n";
            }
            description += getFormattedIssuedAt();

            return description;
        }

    }

    /**
     * transactions stays null when the reply has no transactions key.
     */
    public class TransactionsData implements Serializable {
        @SerializedName("transactions")
        private ArrayList<Transaction> transactions;

        public ArrayList<Transaction> getTransactions() {
            return transactions;
        }
    }
}
