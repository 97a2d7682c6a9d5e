/*
 * Declares the UserIban storage operations: inserting a list, deleting all rows and reading all
 * rows.
 */
package ir.mimelin.android.app.data.db.dao;

import ir.mimelin.android.app.data.user.model.UserIban;

import java.util.List;

public interface IbanDao {

    void insert(List<UserIban> ibanList);

    void deleteAll();

    List<UserIban> getAll();
}
