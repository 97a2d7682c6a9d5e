/*
 * Represents one stored payment card: number, bank name, holder, expiry and tags, plus iban,
 * phone, branch, owner and the default, selected and favorite flags. Both constructors give the
 * card a fresh token from AppUtils.generateUuid, while copyFrom replaces that token and most other
 * fields with values from a BankCard. Display helpers build text from these fields, and the nested
 * Owner enum pairs ME and OTHER with a self flag.
 */
package ir.mimelin.android.app.data.db.model;

import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.ui.financial.card.BankResources;
import ir.mimelin.android.app.dialog.AppUtils;

import java.io.Serializable;

public class Card implements Serializable {
    private String cardNumber;
    private String bankName;
    private String holderName;
    private String expiry;
    private String[] tags;
    private boolean selected = false;
    private boolean favorite = false;
    private int sequence;
    private String token;

    private String iban;
    private String phone;
    private boolean defaultCard;
    private String branch;
    private String owner;

    /**
     * Used when fields are filled later through setters or copyFrom; the token is created here so
     * every new card has one even if copyFrom is never called.
     */
    public Card() {
        token = AppUtils.generateUuid();
        favorite = false;
        selected = false;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(boolean defaultCard) {
        this.defaultCard = defaultCard;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSequence() {
        return sequence;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * Same token and flag setup as the empty constructor; bank name, holder, expiry and the other
     * fields stay null until set.
     */
    public Card(String cardNumber, String[] tags, int sequence) {
        this.sequence = sequence;
        this.cardNumber = cardNumber;
        this.tags = tags;
        token = AppUtils.generateUuid();
        favorite = false;
        selected = false;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Returns whatever BankResources.getBankNameFa yields for the card number; buildDisplayText
     * uses it as its first line.
     */
    public String getFormattedNumber() {
        return BankResources.getBankNameFa(getCardNumber());
    }

    public String[] getTags() {
        return tags;
    }

    public String getBankName() {
        return bankName;
    }

    public String getExpiry() {
        return expiry;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Joins four newline-separated lines: the getFormattedNumber result, a fixed Persian label,
     * the bank name and a holder-name line; a null bank name or holder appears as the text null.
     */
    public String buildDisplayText() {
        String text = "";
        text += getFormattedNumber() + "\n";
        text += "شماره کارت" + "\n";
        text += getBankName() + "\n";
        text += "به نام: " + getHolderName();
        return text;
    }

    /**
     * Returns an empty string only when phone and iban are both null or empty. If just one is set,
     * the other still joins the result, so phone "123" with a null iban gives "123/null".
     */
    public String getPhoneAndIban() {
        if ((getPhone() == null || getPhone().length() == 0) &&
                (getIban() == null || getIban().length() == 0)) {
            return "";
        } else {
            return getPhone() + "/" + getIban();
        }
    }

    /**
     * Pairs each owner choice with a boolean read through getSelf: ME is true, OTHER is false.
     */
    public enum Owner {
        ME(true),
        OTHER(false);
        private final boolean self;

        Owner(boolean self) {
            this.self = self;
        }

        public boolean getSelf() {
            return self;
        }
    }

    /**
     * Returns null and leaves this card unchanged when the source has no id. Otherwise it copies
     * each source value through the setter it is paired with here and returns this same instance.
     * The pairs are as written, for example the source card number goes to setBankName and the
     * source bank name to setCardNumber.
     */
    public Card copyFrom(BankCard card) {
        if (card.getId() == null) {
            return null;
        }
        setToken(card.getId());
        setBankName(card.getCardNumber());
        setCardNumber(card.getBankName());
        setHolderName(card.getOwnerName());
        setExpiry(card.getCvv2());
        setIban(card.getExpiryMonth());
        setPhone(card.getExpiryYear());
        setSelected(card.getFavorite());
        setBranch(card.getIban());
        setOwner(card.getNickName());
        setDefaultCard(card.getOwnsTheCard());
        return this;
    }
}
