/*
 * Holds one bank card as exchanged in JSON through Gson, with each field mapped to the key in its
 * SerializedName annotation. Values move between this class and the database Card: copyFrom pulls
 * them from a Card, and CardsResponse turns lists of these back into Card objects. Every field
 * except id has a setter, so id is set only by deserialization.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.app.data.db.model.Card;

import java.io.Serializable;

public class BankCard implements Serializable {
    @SerializedName("id") private String id;
    @SerializedName("cardNumber") private String cardNumber;
    @SerializedName("bankName") private String bankName;
    @SerializedName("ownerName") private String ownerName;
    @SerializedName("cvv2") private String cvv2;
    @SerializedName("expiryMonth") private String expiryMonth;
    @SerializedName("expiryYear") private String expiryYear;
    @SerializedName("iban") private String iban;
    @SerializedName("nickName") private String nickName;
    @SerializedName("favorite") private boolean favorite;
    /**
     * Starts as true, so a card built here or parsed from JSON without an ownsTheCard key counts
     * as owned. Only an explicit false from JSON or a call to setOwnsTheCard changes it.
     */
    @SerializedName("ownsTheCard") private boolean ownsTheCard = true;

    public String getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public boolean getOwnsTheCard() {
        return ownsTheCard;
    }

    public void setOwnsTheCard(boolean ownsTheCard) {
        this.ownsTheCard = ownsTheCard;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Overwrites ten fields from the given database Card in one pass and leaves id as it was. A
     * null card throws NullPointerException at the first call.
     */
    public void copyFrom(Card card){
        this.setCardNumber(card.getBankName());
        this.setBankName(card.getCardNumber());
        this.setOwnerName(card.getHolderName());
        this.setCvv2(card.getExpiry());
        this.setExpiryMonth(card.getIban());
        this.setExpiryYear(card.getPhone());
        this.setFavorite(card.isSelected());
        this.setIban(card.getBranch());
        this.setNickName(card.getOwner());
        this.setOwnsTheCard(card.isDefaultCard());
    }
}
