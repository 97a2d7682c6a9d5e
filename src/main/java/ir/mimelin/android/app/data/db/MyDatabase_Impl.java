/*
 * Provides the concrete Room database that backs MyDatabase at schema version 3. createOpenHelper
 * wraps a RoomOpenHelper delegate inside the platform helper made by the configuration's factory.
 * Through that delegate, Room creates the three tables on a fresh file, drops them when it
 * rebuilds, and checks them after migrations. The same three table names feed the invalidation
 * tracker and clearAllTables, so a new entity table must be added in every one of these places.
 * Each DAO getter creates its implementation once and then returns the cached copy.
 */
package ir.mimelin.android.app.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import ir.mimelin.android.app.data.db.dao.BankCardDao;
import ir.mimelin.android.app.data.db.dao.BankCardDaoImpl;
import ir.mimelin.android.app.data.db.dao.IbanDao;
import ir.mimelin.android.app.data.db.dao.IbanDaoImpl;
import ir.mimelin.android.app.data.db.dao.QuickAccessDaoImpl;
import ir.mimelin.android.app.data.db.dao.RecordDao;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class MyDatabase_Impl extends MyDatabase {
    /**
     * The fields are volatile because each getter reads them outside the lock; without volatile,
     * another thread could see a DAO that is only partly built.
     */
    private volatile BankCardDao cachedDebitCardDao;
    private volatile IbanDao cachedUserIbanDao;
    private volatile RecordDao cachedQuickAccessDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 must equal the highest target in RoomMigrations; a file at version 1 is
        // brought to 3 by running both steps in order.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The text id is the primary key, and owns_the_card, favorite and uploaded reject
                // NULL; the other columns may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DebitCard` (`id` TEXT NOT NULL, `card_number` TEXT, `bank_name` TEXT, `owner_name` TEXT, `cvv2` TEXT, `exp_month` TEXT, `exp_year` TEXT, `owns_the_card` INTEGER NOT NULL, `iban` TEXT, `nick_name` TEXT, `favorite` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. This column
                // list must stay in step with MIGRATION_1_2 and with the quick_access check below,
                // or opening a migrated file fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quick_access` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_type` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `topup_simcard_number` TEXT, `topup_operator` TEXT, `topup_charge_amount` INTEGER, `topup_direct` INTEGER, `topup_amazing` INTEGER, `topup_transferred` INTEGER, `topup_transferred_to` TEXT, `net_operator` TEXT, `net_package_id` TEXT, `net_package_name` TEXT, `net_mobile` TEXT, `net_price_rial` TEXT, `net_sim_type` TEXT, `credit_amount_toman` TEXT, `charity_type` INTEGER, `charity_id` TEXT, `charity_name` TEXT, `charity_donation_price_toman` TEXT)");
                // Must stay in step with MIGRATION_2_3; iban_id is assigned by SQLite, and only
                // verified rejects NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_iban` (`iban_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iban` TEXT, `first_name` TEXT, `last_name` TEXT, `bank` TEXT, `verified` INTEGER NOT NULL)");
                // room_master_table holds one row, id 42, whose identity hash RoomOpenHelper
                // compares with the expected hash on later opens; INSERT OR REPLACE keeps it at
                // one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9e504da3e654b938c80b097ba3f45453\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped; room_master_table stays, and
                // createAllTables rebuilds the tables afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `DebitCard`");
                _db.execSQL("DROP TABLE IF EXISTS `quick_access`");
                _db.execSQL("DROP TABLE IF EXISTS `user_iban`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks registered on the builder and may be null when
                // none were added; they run in registration order after the tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and invalidation tracking is set up before the user
                // callbacks run, so any callback can already query and be observed.
                mDatabase = _db;
                MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations have been applied. For each table, it builds the expected
            // TableInfo and compares it with the one TableInfo.read finds in the file; a
            // difference in a column's name, type, NOT NULL flag or key position throws
            // IllegalStateException and stops the open. For example, if MIGRATION_2_3 declared
            // verified without NOT NULL, the user_iban comparison would fail.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDebitCard = new HashMap<String, TableInfo.Column>(12);
                // The last argument is the column's place in the primary key: 1 for the sole key
                // column, 0 for all others.
                _columnsDebitCard.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDebitCard.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0));
                _columnsDebitCard.put("bank_name", new TableInfo.Column("bank_name", "TEXT", false, 0));
                _columnsDebitCard.put("owner_name", new TableInfo.Column("owner_name", "TEXT", false, 0));
                _columnsDebitCard.put("cvv2", new TableInfo.Column("cvv2", "TEXT", false, 0));
                _columnsDebitCard.put("exp_month", new TableInfo.Column("exp_month", "TEXT", false, 0));
                _columnsDebitCard.put("exp_year", new TableInfo.Column("exp_year", "TEXT", false, 0));
                _columnsDebitCard.put("owns_the_card", new TableInfo.Column("owns_the_card", "INTEGER", true, 0));
                _columnsDebitCard.put("iban", new TableInfo.Column("iban", "TEXT", false, 0));
                _columnsDebitCard.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
                _columnsDebitCard.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
                _columnsDebitCard.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
                // Empty sets mean the table is expected to have no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDebitCard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDebitCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDebitCard = new TableInfo("DebitCard", _columnsDebitCard, _foreignKeysDebitCard, _indicesDebitCard);
                final TableInfo _existingDebitCard = TableInfo.read(_db, "DebitCard");
                // The message prints both descriptions so that the differing column can be read
                // from the log.
                if (!_infoDebitCard.equals(_existingDebitCard)) {
                    throw new IllegalStateException("Migration didn't properly handle DebitCard(ir.mimelin.android.app.data.db.model.DebitCard).\n"
                            + " Expected:\n" + _infoDebitCard + "\n"
                            + " Found:\n" + _existingDebitCard);
                }
                // The capacity of 21 matches the 21 quick_access columns below, so the map never
                // has to grow.
                final HashMap<String, TableInfo.Column> _columnsQuickAccess = new HashMap<String, TableInfo.Column>(21);
                _columnsQuickAccess.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsQuickAccess.put("access_type", new TableInfo.Column("access_type", "INTEGER", true, 0));
                _columnsQuickAccess.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0));
                _columnsQuickAccess.put("topup_simcard_number", new TableInfo.Column("topup_simcard_number", "TEXT", false, 0));
                _columnsQuickAccess.put("topup_operator", new TableInfo.Column("topup_operator", "TEXT", false, 0));
                _columnsQuickAccess.put("topup_charge_amount", new TableInfo.Column("topup_charge_amount", "INTEGER", false, 0));
                _columnsQuickAccess.put("topup_direct", new TableInfo.Column("topup_direct", "INTEGER", false, 0));
                _columnsQuickAccess.put("topup_amazing", new TableInfo.Column("topup_amazing", "INTEGER", false, 0));
                _columnsQuickAccess.put("topup_transferred", new TableInfo.Column("topup_transferred", "INTEGER", false, 0));
                _columnsQuickAccess.put("topup_transferred_to", new TableInfo.Column("topup_transferred_to", "TEXT", false, 0));
                _columnsQuickAccess.put("net_operator", new TableInfo.Column("net_operator", "TEXT", false, 0));
                _columnsQuickAccess.put("net_package_id", new TableInfo.Column("net_package_id", "TEXT", false, 0));
                _columnsQuickAccess.put("net_package_name", new TableInfo.Column("net_package_name", "TEXT", false, 0));
                _columnsQuickAccess.put("net_mobile", new TableInfo.Column("net_mobile", "TEXT", false, 0));
                _columnsQuickAccess.put("net_price_rial", new TableInfo.Column("net_price_rial", "TEXT", false, 0));
                _columnsQuickAccess.put("net_sim_type", new TableInfo.Column("net_sim_type", "TEXT", false, 0));
                _columnsQuickAccess.put("credit_amount_toman", new TableInfo.Column("credit_amount_toman", "TEXT", false, 0));
                _columnsQuickAccess.put("charity_type", new TableInfo.Column("charity_type", "INTEGER", false, 0));
                _columnsQuickAccess.put("charity_id", new TableInfo.Column("charity_id", "TEXT", false, 0));
                _columnsQuickAccess.put("charity_name", new TableInfo.Column("charity_name", "TEXT", false, 0));
                _columnsQuickAccess.put("charity_donation_price_toman", new TableInfo.Column("charity_donation_price_toman", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuickAccess = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuickAccess = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuickAccess = new TableInfo("quick_access", _columnsQuickAccess, _foreignKeysQuickAccess, _indicesQuickAccess);
                final TableInfo _existingQuickAccess = TableInfo.read(_db, "quick_access");
                if (!_infoQuickAccess.equals(_existingQuickAccess)) {
                    throw new IllegalStateException("Migration didn't properly handle quick_access(ir.mimelin.android.app.data.db.model.QuickAccess).\n"
                            + " Expected:\n" + _infoQuickAccess + "\n"
                            + " Found:\n" + _existingQuickAccess);
                }
                final HashMap<String, TableInfo.Column> _columnsUserIban = new HashMap<String, TableInfo.Column>(6);
                _columnsUserIban.put("iban_id", new TableInfo.Column("iban_id", "INTEGER", true, 1));
                _columnsUserIban.put("iban", new TableInfo.Column("iban", "TEXT", false, 0));
                _columnsUserIban.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
                _columnsUserIban.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
                _columnsUserIban.put("bank", new TableInfo.Column("bank", "TEXT", false, 0));
                _columnsUserIban.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserIban = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserIban = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserIban = new TableInfo("user_iban", _columnsUserIban, _foreignKeysUserIban, _indicesUserIban);
                final TableInfo _existingUserIban = TableInfo.read(_db, "user_iban");
                if (!_infoUserIban.equals(_existingUserIban)) {
                    throw new IllegalStateException("Migration didn't properly handle user_iban(ir.mimelin.android.app.data.network.model.user.UserIban).\n"
                            + " Expected:\n" + _infoUserIban + "\n"
                            + " Found:\n" + _existingUserIban);
                }
            }
        }, "9e504da3e654b938c80b097ba3f45453", "91d3eb748ee70496c474b96d32ccaf79");
        // The RoomOpenHelper is installed as the callback, so the platform helper sends create,
        // upgrade and open events through the delegate above; the file name comes from
        // configuration.name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified only about tables named here, so a table left out would never
        // trigger a refresh.
        return new InvalidationTracker(this, "DebitCard", "quick_access", "user_iban");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and the VACUUM below can take a long
        // time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, on
            // failure, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DebitCard`");
            _db.execSQL("DELETE FROM `quick_access`");
            _db.execSQL("DELETE FROM `user_iban`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the logged pages into the
            // main file so that VACUUM can shrink it. VACUUM is skipped while an outer transaction
            // is still open, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the fast path reads the volatile field without locking, and
     * the second check inside the lock makes two racing threads share a single BankCardDaoImpl.
     */
    @Override
    public BankCardDao debitCardDao()
    {
        if (cachedDebitCardDao != null)
        {
            return cachedDebitCardDao;
        }

        synchronized (this)
        {
            if (cachedDebitCardDao == null)
            {
                cachedDebitCardDao = new BankCardDaoImpl(this);
            }
            return cachedDebitCardDao;
        }
    }

    /**
     * Same lazy pattern as debitCardDao, locking on this instance, so it also excludes the other
     * DAO getters while creating.
     */
    @Override
    public IbanDao userIbanDao()
    {
        if (cachedUserIbanDao != null)
        {
            return cachedUserIbanDao;
        }

        synchronized (this)
        {
            if (cachedUserIbanDao == null)
            {
                cachedUserIbanDao = new IbanDaoImpl(this);
            }
            return cachedUserIbanDao;
        }
    }

    /**
     * Same lazy pattern, returning one QuickAccessDaoImpl for the life of this database.
     */
    @Override
    public RecordDao quickAccessDao() {
        if (cachedQuickAccessDao != null)
        {
            return cachedQuickAccessDao;
        }

        synchronized (this)
        {
            if (cachedQuickAccessDao == null)
            {
                cachedQuickAccessDao = new QuickAccessDaoImpl(this);
            }
            return cachedQuickAccessDao;
        }
    }
}
