/*
 * Maps a JSON reply that has a success flag and a data object whose cards list holds BankCard
 * entries, and converts that list into database Card objects.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.app.data.db.model.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardsResponse implements Serializable {
    @SerializedName("success") private boolean success;
    @SerializedName("data") private CardsData data;

    public boolean getSuccess() {
        return success;
    }

    public CardsData getData() {
        return data;
    }

    public class CardsData implements Serializable {
        @SerializedName("cards") private List<BankCard> cards;
        public List<BankCard> getCards() {
            return cards;
        }

        /**
         * Creates a fresh Card for each BankCard and fills it through Card.copyFrom, keeping it
         * only when copyFrom returns non-null. An empty cards list yields an empty result, and a
         * null one throws NullPointerException.
         */
        public List<Card> toDbCards(){
            List<Card> dbCards = new ArrayList<Card>();
            for (BankCard bankCard : cards){
                Card card = new Card();
                Card copy = card.copyFrom(bankCard);
                if (copy != null) dbCards.add(card);
            }
            return dbCards;
        }
    }
}
