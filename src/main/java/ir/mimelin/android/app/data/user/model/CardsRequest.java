/*
 * Wraps a list of BankCard objects under the JSON key cards, storing the list as given.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardsRequest implements Serializable {
    @SerializedName("cards") private List<BankCard> cards;

    public CardsRequest(List<BankCard> cards) {
        this.cards = cards;
    }
}
