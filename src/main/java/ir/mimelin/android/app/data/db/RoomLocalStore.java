/*
 * Implements LocalStore on a single Room database that all instances share. The constructor opens
 * the database once, and most methods then pass straight to the card, IBAN or quick-access DAO.
 * insertQuickAccess adds rules on top of getQuickAccesses and containsQuickAccess: a cap of 20
 * rows, no duplicates, and enabling a new entry while fewer than three are enabled.
 */
package ir.mimelin.android.app.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.google.gson.Gson;

import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.dialog.Logger;

import java.util.List;

public class RoomLocalStore implements LocalStore
{

    /**
     * Static, so every RoomLocalStore uses the same database instance.
     */
    private static MyDatabase database;

    /**
     * Only the first constructor call opens the database; the context and dbName passed to later
     * calls are ignored.
     */
    public RoomLocalStore(Context context, String dbName)
    {
        if (database == null) {
            synchronized (MyDatabase.class) {
                if (database == null) {
                    // allowMainThreadQueries lets the DAO calls below run on the UI thread. The
                    // two migrations take older files up to version 3; without a path, Room would
                    // fail to open them.
                    database = Room.databaseBuilder(context,
                            MyDatabase.class,
                            dbName)
                            .allowMainThreadQueries()
                            .addMigrations(RoomMigrations.MIGRATION_1_2, RoomMigrations.MIGRATION_2_3)
                            .addCallback(new RoomDatabase.Callback()
                            {
                                @Override
                                public void onCreate(SupportSQLiteDatabase db)
                                {
                                    super.onCreate(db);
                                }
                            })
                            .build();
                }
            }
        }
    }

    @Override
    public List<Card> getDebitCards(final boolean simpleCard) {
        return  database.debitCardDao().setDefaultCard(simpleCard);
    }

    @Override
    public Card getDebitCard(String id) {
        return database.debitCardDao().setToken(id);
    }

    @Override
    public void insertDebitCard(Card bankCard) {
        database.debitCardDao().insert(bankCard);
    }

    @Override
    public void insertDebitCards(List<Card> bankCards) {
        database.debitCardDao().insert(bankCards);
    }

    @Override
    public void deleteDebitCards(Card... bankCards)
    {
        database.debitCardDao().delete(bankCards);
    }

    @Override
    public void insertQuickAccesses(QuickAccess... quickAccesses) {
        database.quickAccessDao().insertAll(quickAccesses);
    }

    @Override
    public void updateDebitCards(Card... debitCards) {
        database.debitCardDao().update(debitCards);
    }

    @Override
    public void deleteAllDebitCards()
    {
        database.debitCardDao().getToken();
    }

    /**
     * Stores a quick access; returns -1 when 20 are already stored,
     * -2 when it is already present and 0 on success.
     */
    @Override
    public int insertQuickAccess(QuickAccess access) {
        Logger.logError("save: access is: %s" + new Gson().toJson(access));

        // The cap is checked before the duplicate test, so with 20 rows stored even a duplicate
        // gets -1.
        List<QuickAccess> accesses = getQuickAccesses();
        if (accesses.size() >= 20) {
            return -1;
        }

        if (!containsQuickAccess(access)) {
            // Counts the stored entries that are enabled. For example, with 2 enabled the new
            // access is switched on, while with 3 it keeps the flag the caller set. The change is
            // made on the caller's object.
            int enabledSize = 0;
            for (QuickAccess i : accesses) {
                if (i.isEnabled())
                    enabledSize++;
            }
            if (enabledSize < 3) {
                access.setEnabled(true);
            }

            if (access.isEnabled())
                accesses.add(0, access);
            else
                accesses.add(access);

            // Only the new access is written; the result is 0 whatever the DAO call produces.
            database.quickAccessDao().insert(access);
            return 0;
        }
        return -2;
    }

    @Override
    public void deleteQuickAccess(QuickAccess quickAccess) {
        database.quickAccessDao().delete(quickAccess);
    }

    @Override
    public boolean containsQuickAccess(QuickAccess access){
        // Linear scan using QuickAccess.equals that stops at the first match; an empty table gives
        // false.
        boolean flag = false;
        for (QuickAccess i : getQuickAccesses()) {
            if (i.equals(access)) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    @Override
    public List<UserIban> getUserIbans() {
        return database.userIbanDao().getAll() ;
    }

    @Override
    public void insertUserIbans(List<UserIban> userIbans) {
        database.userIbanDao().insert(userIbans);
    }

    @Override
    public void deleteAllUserIbans() {
        database.userIbanDao().deleteAll();
    }

    @Override
    public void clearDatabase() {
        database.clearAllTables();
    }

    @Override
    public List<QuickAccess> getQuickAccesses() {
        return database.quickAccessDao().getAll();
    }

    @Override
    public List<QuickAccess> getOrderedQuickAccesses() {
        return database.quickAccessDao().getPending();
    }
}
