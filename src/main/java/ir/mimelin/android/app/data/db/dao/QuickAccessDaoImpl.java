/*
 * Stores QuickAccess items in one table and reads them back, flattening each item's four optional
 * payloads into groups of columns. Writes go through two Room adapters, one for insert-or-replace
 * and one for delete by id, and each public write runs in its own transaction on the shared
 * RoomDatabase. Both reads use the private query helper, which looks up every column index once,
 * walks the cursor and rebuilds a payload object only when at least one of its columns holds a
 * value. The column order in the insert SQL, the bind positions and the names read back must stay
 * in step.
 */
package ir.mimelin.android.app.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import ir.mimelin.android.app.data.db.model.QuickAccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over quick_access; id 0 marks a row with no key yet. The charge, mobile, credit and
 * charity payloads are stored in their prefixed columns, all NULL when the payload is null.
 */
@SuppressWarnings("unchecked")
public class QuickAccessDaoImpl implements RecordDao {
  /**
   * The database that every transaction and query here runs on; both adapters are built on it as
   * well.
   */
  private final RoomDatabase __db;

  /**
   * Held as a raw type, so the insert calls below are unchecked calls, which is the warning the
   * class-level annotation suppresses.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQuickAccess;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQuickAccess;

  public QuickAccessDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuickAccess = new EntityInsertionAdapter<QuickAccess>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new row id; any nonzero id
        // replaces that row.
        return "INSERT OR REPLACE INTO `quick_access`(`id`,`access_type`,`pin`,`topup_simcard_number`,`topup_operator`,`topup_charge_amount`,`topup_direct`,`topup_amazing`,`topup_transferred`,`topup_transferred_to`,`net_operator`,`net_package_id`,`net_package_name`,`net_mobile`,`net_price_rial`,`net_sim_type`,`credit_amount_toman`,`charity_type`,`charity_id`,`charity_name`,`charity_donation_price_toman`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickAccess value) {
        stmt.bindLong(1, value.getIndex());
        stmt.bindLong(2, value.getType());
        // Pinned is stored as 1 or 0.
        stmt.bindLong(3, value.isEnabled() ? 1 : 0);
        // Slots 4 to 10 belong to the charge payload; a null charge binds NULL into all seven of
        // them.
        final QuickAccess.DirectCharge _tmpCharge = value.getCharge();
        if (_tmpCharge != null) {
          if (_tmpCharge.getPhone() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCharge.getPhone());
          }
          if (_tmpCharge.getSerial() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpCharge.getSerial());
          }
          // Amount and the three flags are always bound as numbers for a present charge. Example:
          // a charge with every string null and amount 0 is stored as NULL, NULL, 0, 0, 0, 0,
          // NULL, and query still rebuilds it, because slot 6 is non-null.
          stmt.bindLong(6, _tmpCharge.getAmount());
          stmt.bindLong(7, _tmpCharge.isPhoneCharge() ? 1 : 0);
          stmt.bindLong(8, _tmpCharge.isSelfOwned() ? 1 : 0);
          stmt.bindLong(9, _tmpCharge.isTransferred() ? 1 : 0);
          if (_tmpCharge.getTransferTo() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCharge.getTransferTo());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Slots 11 to 16 hold only strings, so a MobileInfo whose six strings are all null is
        // stored as six NULLs, and query returns the item with no mobile payload.
        final QuickAccess.MobileInfo _tmpMobile = value.getMobile();
        if (_tmpMobile != null) {
          if (_tmpMobile.getOperator() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpMobile.getOperator());
          }
          if (_tmpMobile.getNumber() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpMobile.getNumber());
          }
          if (_tmpMobile.getSimType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpMobile.getSimType());
          }
          if (_tmpMobile.getPrefix() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMobile.getPrefix());
          }
          if (_tmpMobile.getPlanName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpMobile.getPlanName());
          }
          if (_tmpMobile.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpMobile.getDescription());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Credit uses the single slot 17; a CreditInfo with a null number comes back from query as
        // no credit at all.
        final QuickAccess.CreditInfo _tmpCredit = value.getCredit();
        if (_tmpCredit != null) {
          if (_tmpCredit.getNumber() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCredit.getNumber());
          }
        } else {
          stmt.bindNull(17);
        }
        // Slots 18 to 21 belong to the charity payload.
        final QuickAccess.CharityInfo _tmpCharity = value.getCharity();
        if (_tmpCharity != null) {
          // Rank is bound as a number, so any present charity leaves slot 18 non-null and query
          // always rebuilds it.
          stmt.bindLong(18, _tmpCharity.getRank());
          if (_tmpCharity.getTitle() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpCharity.getTitle());
          }
          if (_tmpCharity.getCity() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpCharity.getCity());
          }
          if (_tmpCharity.getCode() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpCharity.getCode());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Deletes by id only; other fields are ignored.
    this.__deletionAdapterOfQuickAccess = new EntityDeletionOrUpdateAdapter<QuickAccess>(__db) {
      @Override
      public String createQuery() {
        // An item that still has id 0 matches no row here, because the insert adapter turns 0 into
        // NULL and so never stores it.
        return "DELETE FROM `quick_access` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickAccess value) {
        stmt.bindLong(1, value.getIndex());
      }
    };
  }

  /**
   * All items commit or roll back together.
   */
  @Override
  public void insertAll(final QuickAccess... quickAccesses) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls everything back; the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickAccess.insert(quickAccesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final QuickAccess quickAccess) {
    // Even a single row gets its own transaction, so a failed bind or write leaves the table as it
    // was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickAccess.insert(quickAccess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QuickAccess quickAccess) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows; that count is dropped, so deleting an id that
      // is not in the table does nothing and reports nothing.
      __deletionAdapterOfQuickAccess.handle(quickAccess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuickAccess> getAll() {
    // There is no ORDER BY, so the row order is whatever SQLite returns, and callers should not
    // rely on it.
    return query("select * from quick_access");
  }

  /**
   * Every row, pinned ones first.
   */
  @Override
  public List<QuickAccess> getPending() {
    // Rows with equal pin values come back in no defined order among themselves.
    return query("select * from quick_access order by pin desc");
  }

  /**
   * Maps every row of a parameterless query to a QuickAccess; the SQL must select all 21 columns
   * named below. An empty table gives an empty list, never null.
   */
  private List<QuickAccess> query(final String _sql) {
    // The argument count is 0 because the SQL has no placeholders; release in finally returns the
    // pooled statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a result
      // lacking any of these 21 names fails the whole read before any row is mapped.
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("access_type");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("pin");
      final int _cursorIndexOfTopupSimcardNumber = _cursor.getColumnIndexOrThrow("topup_simcard_number");
      final int _cursorIndexOfTopupOperator = _cursor.getColumnIndexOrThrow("topup_operator");
      final int _cursorIndexOfTopupChargeAmount = _cursor.getColumnIndexOrThrow("topup_charge_amount");
      final int _cursorIndexOfTopupDirect = _cursor.getColumnIndexOrThrow("topup_direct");
      final int _cursorIndexOfTopupAmazing = _cursor.getColumnIndexOrThrow("topup_amazing");
      final int _cursorIndexOfTopupTransferred = _cursor.getColumnIndexOrThrow("topup_transferred");
      final int _cursorIndexOfTopupTransferredTo = _cursor.getColumnIndexOrThrow("topup_transferred_to");
      final int _cursorIndexOfNetOperator = _cursor.getColumnIndexOrThrow("net_operator");
      final int _cursorIndexOfNetPackageId = _cursor.getColumnIndexOrThrow("net_package_id");
      final int _cursorIndexOfNetPackageName = _cursor.getColumnIndexOrThrow("net_package_name");
      final int _cursorIndexOfNetMobile = _cursor.getColumnIndexOrThrow("net_mobile");
      final int _cursorIndexOfNetPriceRial = _cursor.getColumnIndexOrThrow("net_price_rial");
      final int _cursorIndexOfNetSimType = _cursor.getColumnIndexOrThrow("net_sim_type");
      final int _cursorIndexOfCreditAmountToman = _cursor.getColumnIndexOrThrow("credit_amount_toman");
      final int _cursorIndexOfCharityType = _cursor.getColumnIndexOrThrow("charity_type");
      final int _cursorIndexOfCharityId = _cursor.getColumnIndexOrThrow("charity_id");
      final int _cursorIndexOfCharityName = _cursor.getColumnIndexOrThrow("charity_name");
      final int _cursorIndexOfCharityDonationPriceToman = _cursor.getColumnIndexOrThrow("charity_donation_price_toman");
      // Sized from the row count so the list does not grow while rows are added.
      final List<QuickAccess> _result = new ArrayList<QuickAccess>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuickAccess _item;
        _item = new QuickAccess();
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        // Any nonzero stored value means pinned.
        _item.setEnabled(_cursor.getInt(_cursorIndexOfEnabled) != 0);
        // A charge is rebuilt when any of its seven columns is non-null; only the all-NULL pattern
        // that bind writes for a null charge leaves the item without one.
        if (!(_cursor.isNull(_cursorIndexOfTopupSimcardNumber) &&
            _cursor.isNull(_cursorIndexOfTopupOperator) &&
            _cursor.isNull(_cursorIndexOfTopupChargeAmount) &&
            _cursor.isNull(_cursorIndexOfTopupDirect) &&
            _cursor.isNull(_cursorIndexOfTopupAmazing) &&
            _cursor.isNull(_cursorIndexOfTopupTransferred) &&
            _cursor.isNull(_cursorIndexOfTopupTransferredTo))) {
          final QuickAccess.DirectCharge _tmpCharge = new QuickAccess.DirectCharge();
          _tmpCharge.setPhone(_cursor.getString(_cursorIndexOfTopupSimcardNumber));
          _tmpCharge.setSerial(_cursor.getString(_cursorIndexOfTopupOperator));
          _tmpCharge.setAmount(_cursor.getInt(_cursorIndexOfTopupChargeAmount));
          // Each flag reads as true for any nonzero stored value, matching the 1 or 0 that bind
          // writes.
          _tmpCharge.setPhoneCharge(_cursor.getInt(_cursorIndexOfTopupDirect) != 0);
          _tmpCharge.setSelfOwned(_cursor.getInt(_cursorIndexOfTopupAmazing) != 0);
          _tmpCharge.setTransferred(_cursor.getInt(_cursorIndexOfTopupTransferred) != 0);
          _tmpCharge.setTransferTo(_cursor.getString(_cursorIndexOfTopupTransferredTo));
          _item.setCharge(_tmpCharge);
        }
        if (!(_cursor.isNull(_cursorIndexOfNetOperator) &&
            _cursor.isNull(_cursorIndexOfNetPackageId) &&
            _cursor.isNull(_cursorIndexOfNetPackageName) &&
            _cursor.isNull(_cursorIndexOfNetMobile) &&
            _cursor.isNull(_cursorIndexOfNetPriceRial) &&
            _cursor.isNull(_cursorIndexOfNetSimType))) {
          final QuickAccess.MobileInfo _tmpMobile = new QuickAccess.MobileInfo();
          _tmpMobile.setOperator(_cursor.getString(_cursorIndexOfNetOperator));
          _tmpMobile.setNumber(_cursor.getString(_cursorIndexOfNetPackageId));
          _tmpMobile.setSimType(_cursor.getString(_cursorIndexOfNetPackageName));
          _tmpMobile.setPrefix(_cursor.getString(_cursorIndexOfNetMobile));
          _tmpMobile.setPlanName(_cursor.getString(_cursorIndexOfNetPriceRial));
          _tmpMobile.setDescription(_cursor.getString(_cursorIndexOfNetSimType));
          _item.setMobile(_tmpMobile);
        }
        // With a single column, credit is rebuilt exactly when credit_amount_toman is non-null.
        if (!(_cursor.isNull(_cursorIndexOfCreditAmountToman))) {
          final QuickAccess.CreditInfo _tmpCredit = new QuickAccess.CreditInfo();
          _tmpCredit.setNumber(_cursor.getString(_cursorIndexOfCreditAmountToman));
          _item.setCredit(_tmpCredit);
        }
        // The same rule applies to the four charity columns; because bind stores rank as a number,
        // a stored charity always passes this test.
        if (!(_cursor.isNull(_cursorIndexOfCharityType) &&
            _cursor.isNull(_cursorIndexOfCharityId) &&
            _cursor.isNull(_cursorIndexOfCharityName) &&
            _cursor.isNull(_cursorIndexOfCharityDonationPriceToman))) {
          final QuickAccess.CharityInfo _tmpCharity = new QuickAccess.CharityInfo();
          _tmpCharity.setRank(_cursor.getInt(_cursorIndexOfCharityType));
          _tmpCharity.setTitle(_cursor.getString(_cursorIndexOfCharityId));
          _tmpCharity.setCity(_cursor.getString(_cursorIndexOfCharityName));
          _tmpCharity.setCode(_cursor.getString(_cursorIndexOfCharityDonationPriceToman));
          _item.setCharity(_tmpCharity);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
