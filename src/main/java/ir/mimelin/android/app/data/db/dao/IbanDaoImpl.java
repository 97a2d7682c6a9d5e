/*
 * Stores and reads UserIban rows in the user_iban table through Room. insert writes a list with
 * INSERT OR REPLACE in one transaction, deleteAll empties the table with a reused shared
 * statement, and getAll maps every row back into a new UserIban. Booleans are kept as 1 or 0, and
 * each write runs in a transaction that rolls back when a statement throws.
 */
package ir.mimelin.android.app.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import ir.mimelin.android.app.data.user.model.UserIban;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class IbanDaoImpl implements IbanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserIban;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserIban;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IbanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserIban = new EntityInsertionAdapter<UserIban>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a UserIban whose getId is 0 is written with a
        // NULL iban_id rather than 0; any other id is written as given, and a clashing row is
        // replaced.
        return "INSERT OR REPLACE INTO `user_iban`(`iban_id`,`iban`,`first_name`,`last_name`,`bank`,`verified`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIban value) {
        // Index order must follow the column list above: id, iban, first name, last name, bank,
        // verified.
        stmt.bindLong(1, value.getId());
        if (value.getIban() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIban());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        // getBankName fills the bank column, and getAll reads it back through setBankName.
        if (value.getBankName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankName());
        }
        final int _tmp;
        // verified is stored as 1 for true and 0 for false.
        _tmp = value.getVerified() ? 1 : 0;
        stmt.bindLong(6, (long) _tmp);
      }
    };
    this.__deletionAdapterOfUserIban = new EntityDeletionOrUpdateAdapter<UserIban>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_iban` WHERE `iban_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIban value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_iban";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<UserIban> ibanList) {
    __db.beginTransaction();
    try {
      // All items are written in one transaction, so if one fails none of them stay; an empty list
      // writes nothing.
      __insertionAdapterOfUserIban.insert(ibanList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and handed back in finally, so later
    // calls can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<UserIban> getAll() {
    // No arguments, so the query is acquired with a count of 0; there is no ORDER BY, so rows come
    // back in whatever order SQLite returns them.
    final String _sql = "select * from user_iban";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("iban_id");
      final int _cursorIndexOfIban = _cursor.getColumnIndexOrThrow("iban");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfBank = _cursor.getColumnIndexOrThrow("bank");
      final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
      final List<UserIban> _result = new ArrayList<UserIban>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserIban _item;
        _item = new UserIban();
        final int _tmpId;
        // Read with getInt, so iban_id is copied into the item as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIban;
        _tmpIban = _cursor.getString(_cursorIndexOfIban);
        _item.setIban(_tmpIban);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final String _tmpBank;
        _tmpBank = _cursor.getString(_cursorIndexOfBank);
        _item.setBankName(_tmpBank);
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        // Any non-zero stored value reads as true.
        _tmpVerified = _tmp != 0;
        _item.setVerified(_tmpVerified);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
