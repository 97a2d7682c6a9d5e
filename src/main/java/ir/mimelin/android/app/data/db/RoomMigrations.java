/*
 * Holds the schema steps that take older database files to version 3: the first step adds
 * quick_access and the second adds user_iban. Room runs them in order, so a file at version 1 gets
 * both tables.
 */
package ir.mimelin.android.app.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public class RoomMigrations
{
    public static final Migration MIGRATION_1_2 = new Migration(1, 2)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // The column names, types and NOT NULL flags here must match the quick_access
            // description in MyDatabase_Impl, or the check after migration throws and the database
            // does not open.
            database.execSQL("CREATE TABLE quick_access "
                    + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "access_type INTEGER NOT NULL,"
                    + " pin INTEGER NOT NULL,"
                    + " topup_simcard_number TEXT,"
                    + " topup_operator TEXT,"
                    + " topup_charge_amount INTEGER,"
                    + " topup_direct INTEGER,"
                    + " topup_amazing INTEGER,"
                    + " topup_transferred INTEGER,"
                    + " topup_transferred_to TEXT,"
                    + " net_operator TEXT,"
                    + " net_package_id TEXT,"
                    + " net_package_name TEXT,"
                    + " net_mobile TEXT,"
                    + " net_price_rial TEXT,"
                    + " net_sim_type TEXT,"
                    + " credit_amount_toman TEXT,"
                    + " charity_type INTEGER,"
                    + " charity_id TEXT,"
                    + " charity_name TEXT,"
                    + " charity_donation_price_toman TEXT"
                    + ")");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Only verified rejects NULL, matching the user_iban check in MyDatabase_Impl; the
            // space before the comma after bank TEXT does not change the column.
            database.execSQL("CREATE TABLE user_iban ("
                    + " iban_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " iban TEXT,"
                    + " first_name TEXT,"
                    + " last_name TEXT,"
                    + " bank TEXT ,"
                    + " verified INTEGER NOT NULL"
                    + ")");
        }
    };
}
