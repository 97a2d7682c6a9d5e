package ir.mimelin.android.app.data.db;

import android.arch.persistence.room.RoomDatabase;

import ir.mimelin.android.app.data.db.dao.BankCardDao;
import ir.mimelin.android.app.data.db.dao.IbanDao;
import ir.mimelin.android.app.data.db.dao.RecordDao;

/**
 * Room database holding the debit cards, quick accesses and user IBANs.
 */
public abstract class MyDatabase extends RoomDatabase {
    /**
     * Each accessor hands back one DAO per database instance, created lazily by the implementing
     * subclass.
     */
    public abstract BankCardDao debitCardDao();

    public abstract IbanDao userIbanDao();

    public abstract RecordDao quickAccessDao();
}
