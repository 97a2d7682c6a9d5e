/*
 * Declares the card storage operations on Card objects: inserting one or many, deleting, updating,
 * clearing all stored cards and querying them.
 */
package ir.mimelin.android.app.data.db.dao;

import ir.mimelin.android.app.data.db.model.Card;

import java.util.List;

public interface BankCardDao {

    void insert(Card card);

    void insert(List<Card> cards);

    void delete(Card... card);

    void update(Card... card);

    void getToken();

    List<Card> setDefaultCard(boolean defaultCard);

    Card setToken(String id);
}
