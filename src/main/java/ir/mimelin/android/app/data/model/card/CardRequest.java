/*
 * Wraps one card number as a Gson-serializable body under the key cardNumber; the value is set
 * only by the constructor and has no getter.
 */
package ir.mimelin.android.app.data.model.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardRequest implements Serializable {

    @SerializedName("cardNumber")
    private String cardNumber;

    public CardRequest(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
