/*
 * Declares the local storage operations for debit cards, quick accesses and user IBANs, so that
 * callers depend only on this interface. RoomLocalStore implements it on a Room database, and each
 * method there passes its call to one DAO, except where quick-access rules are added.
 */
package ir.mimelin.android.app.data.db;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.user.model.UserIban;

import java.util.List;

/**
 * Abstract the interface implementation to decouple the interface
 * with the concrete implementation.
 *
 * @see RoomLocalStore
 */
public interface LocalStore
{
    List<Card> getDebitCards(boolean simpleCard);

    Card getDebitCard(String id);

    void insertDebitCard(Card bankCard);

    void insertDebitCards(List<Card> bankCards);

    void deleteDebitCards(Card... bankCards);

    void insertQuickAccesses(QuickAccess... quickAccesses);

    void updateDebitCards(Card... debitCards);

    boolean containsQuickAccess(QuickAccess access);

    void deleteAllDebitCards();

    List<QuickAccess> getQuickAccesses();

    List<QuickAccess> getOrderedQuickAccesses();

    List<UserIban> getUserIbans();

    void insertUserIbans(List<UserIban> userIbans);

    void deleteQuickAccess(QuickAccess quickAccess);

    void deleteAllUserIbans();

    /**
     * RoomLocalStore returns -1 when 20 quick accesses are already stored, -2 when an equal one
     * exists, and 0 after the row is written.
     */
    int insertQuickAccess(QuickAccess access);

    void clearDatabase();
}
