/*
 * Implements BankCardDao on a Room database for the DebitCard table. The constructor builds one
 * insert adapter, one delete adapter, one update adapter and a shared statement that empties the
 * table, and each write method runs one of them inside its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, copy each cursor row into a Card through its setters, then close the cursor and
 * release the query in finally. Card fields and table columns are paired the same way in every
 * binder and reader, so any change to that pairing must be made in all of them together.
 */
package ir.mimelin.android.app.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import ir.mimelin.android.app.data.db.model.Card;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BankCardDaoImpl implements BankCardDao {
  /**
   * Database that owns the connection; every adapter and the shared statement are built against
   * it, and every transaction here is begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes cards with INSERT OR REPLACE, so a card whose key clashes with an existing row
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCard;

  /**
   * Deletes one row per card, matched only by the card's getToken value against the id column.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCard;

  /**
   * Rewrites every column of the row whose id equals the card's token.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCard;

  /**
   * Reused statement that deletes every row; each acquire must be paired with a release so the
   * next caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfGetToken;

  /**
   * Builds every adapter and statement once; they hold the SQL and binding logic and are reused by
   * each call on this instance.
   */
  public BankCardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders in column order; the bind method below must fill index n with the
        // field meant for the n-th listed column.
        return "INSERT OR REPLACE INTO `DebitCard`(`id`,`card_number`,`bank_name`,`owner_name`,`cvv2`,`exp_month`,`exp_year`,`owns_the_card`,`iban`,`nick_name`,`favorite`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // Each nullable string is bound with bindNull when it is null, so the column receives SQL
        // NULL rather than a string.
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardNumber());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBankName());
        }
        if (value.getHolderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHolderName());
        }
        // Fields map onto columns as written here: getExpiry fills cvv2, getBranch fills exp_month
        // and getPhone fills exp_year; the readers below apply the same pairing in reverse.
        if (value.getExpiry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpiry());
        }
        if (value.getBranch() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBranch());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the readers turn any
        // non-zero value back into true.
        _tmp = value.isDefaultCard() ? 1 : 0;
        stmt.bindLong(8, (long) _tmp);
        if (value.getIban() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIban());
        }
        // getOwner fills nick_name, isFavorite fills favorite and isSelected fills uploaded.
        if (value.getOwner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOwner());
        }
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSelected() ? 1 : 0;
        stmt.bindLong(12, (long) _tmp_2);
      }
    };
    this.__deletionAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so every other field of the passed card is ignored; a card whose
        // token is null matches no row, because id = NULL is never true in SQL.
        return "DELETE FROM `DebitCard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
      }
    };
    this.__updateAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw; index 13 repeats the
        // token to pick the row, so with the same value bound in both places the id itself does
        // not change.
        return "UPDATE OR ABORT `DebitCard` SET `id` = ?,`card_number` = ?,`bank_name` = ?,`owner_name` = ?,`cvv2` = ?,`exp_month` = ?,`exp_year` = ?,`owns_the_card` = ?,`iban` = ?,`nick_name` = ?,`favorite` = ?,`uploaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardNumber());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBankName());
        }
        if (value.getHolderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHolderName());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpiry());
        }
        if (value.getBranch() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBranch());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        final int _tmp;
        _tmp = value.isDefaultCard() ? 1 : 0;
        stmt.bindLong(8, (long) _tmp);
        if (value.getIban() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIban());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOwner());
        }
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSelected() ? 1 : 0;
        stmt.bindLong(12, (long) _tmp_2);
        // The thirteenth argument is the WHERE id value, bound from the same getter as index 1.
        if (value.getToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToken());
        }
      }
    };
    this.__preparedStmtOfGetToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running this removes every row in the table.
        final String _query = "delete from debitcard";
        return _query;
      }
    };
  }

  /**
   * Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insert(final Card card) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCard.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Card> cards) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any card also rolls back the
      // cards before it; an empty list writes nothing.
      __insertionAdapterOfCard.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Card... card) {
    __db.beginTransaction();
    try {
      // Each card in the array is deleted in turn; an empty array runs no statement but still
      // opens and commits a transaction.
      __deletionAdapterOfCard.handleMultiple(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Card... card) {
    __db.beginTransaction();
    try {
      // Cards are updated in array order; a card whose token matches no row changes nothing and
      // raises no error.
      __updateAdapterOfCard.handleMultiple(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the DebitCard table through the shared statement; despite returning nothing, it is the
   * only bulk delete in this class.
   */
  @Override
  public void getToken() {
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfGetToken.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfGetToken.release(_stmt);
    }
  }

  /**
   * Returns every card whose owns_the_card column matches the flag, as a new list that is empty
   * when nothing matches.
   */
  @Override
  public List<Card> setDefaultCard(final boolean defaultCard) {
    final String _sql = "select * from debitcard where owns_the_card=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how booleans are written; for example, true finds rows
    // stored with owns_the_card = 1.
    _tmp = defaultCard ? 1 : 0;
    _statement.bindLong(_argIndex, (long) _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks any listed column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("card_number");
      final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("owner_name");
      final int _cursorIndexOfCvv2 = _cursor.getColumnIndexOrThrow("cvv2");
      final int _cursorIndexOfExpMonth = _cursor.getColumnIndexOrThrow("exp_month");
      final int _cursorIndexOfExpYear = _cursor.getColumnIndexOrThrow("exp_year");
      final int _cursorIndexOfOwnsTheCard = _cursor.getColumnIndexOrThrow("owns_the_card");
      final int _cursorIndexOfIban = _cursor.getColumnIndexOrThrow("iban");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      // Sized by the row count so the list does not need to grow while it is filled.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card _item;
        _item = new Card();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setToken(_tmpId);
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        _item.setCardNumber(_tmpCardNumber);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        _item.setBankName(_tmpBankName);
        final String _tmpOwnerName;
        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.setHolderName(_tmpOwnerName);
        final String _tmpCvv2;
        // Reading reverses the binders' pairing: cvv2 goes to setExpiry, exp_month to setBranch
        // and exp_year to setPhone, so a card written and read back returns the same getter
        // values.
        _tmpCvv2 = _cursor.getString(_cursorIndexOfCvv2);
        _item.setExpiry(_tmpCvv2);
        final String _tmpExpMonth;
        _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
        _item.setBranch(_tmpExpMonth);
        final String _tmpExpYear;
        _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
        _item.setPhone(_tmpExpYear);
        final boolean _tmpOwnsTheCard;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOwnsTheCard);
        // Any non-zero stored value reads as true; owns_the_card goes to setDefaultCard, favorite
        // to setFavorite and uploaded to setSelected.
        _tmpOwnsTheCard = _tmp_1 != 0;
        _item.setDefaultCard(_tmpOwnsTheCard);
        final String _tmpIban;
        _tmpIban = _cursor.getString(_cursorIndexOfIban);
        _item.setIban(_tmpIban);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setOwner(_tmpNickName);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpUploaded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_3 != 0;
        _item.setSelected(_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // held after the call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one card by id and returns it, or null when no row matches.
   */
  @Override
  public Card setToken(final String id) {
    final String _sql = "select * from debitcard where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and since id = NULL never matches, a null id always yields
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("card_number");
      final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("owner_name");
      final int _cursorIndexOfCvv2 = _cursor.getColumnIndexOrThrow("cvv2");
      final int _cursorIndexOfExpMonth = _cursor.getColumnIndexOrThrow("exp_month");
      final int _cursorIndexOfExpYear = _cursor.getColumnIndexOrThrow("exp_year");
      final int _cursorIndexOfOwnsTheCard = _cursor.getColumnIndexOrThrow("owns_the_card");
      final int _cursorIndexOfIban = _cursor.getColumnIndexOrThrow("iban");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final Card _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Card();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setToken(_tmpId);
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        _result.setCardNumber(_tmpCardNumber);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        _result.setBankName(_tmpBankName);
        final String _tmpOwnerName;
        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        _result.setHolderName(_tmpOwnerName);
        final String _tmpCvv2;
        _tmpCvv2 = _cursor.getString(_cursorIndexOfCvv2);
        _result.setExpiry(_tmpCvv2);
        final String _tmpExpMonth;
        _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
        _result.setBranch(_tmpExpMonth);
        final String _tmpExpYear;
        _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
        _result.setPhone(_tmpExpYear);
        final boolean _tmpOwnsTheCard;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOwnsTheCard);
        _tmpOwnsTheCard = _tmp != 0;
        _result.setDefaultCard(_tmpOwnsTheCard);
        final String _tmpIban;
        _tmpIban = _cursor.getString(_cursorIndexOfIban);
        _result.setIban(_tmpIban);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setOwner(_tmpNickName);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_2 != 0;
        _result.setSelected(_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
