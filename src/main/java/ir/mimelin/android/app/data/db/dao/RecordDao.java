/*
 * Declares reads and writes of QuickAccess records: fetching all or pending ones, inserting one or
 * many, and deleting one.
 */
package ir.mimelin.android.app.data.db.dao;

import ir.mimelin.android.app.data.db.model.QuickAccess;

import java.util.List;

public interface RecordDao {

    List<QuickAccess> getAll();

    void insertAll(QuickAccess... quickAccesses);

    void insert(QuickAccess quickAccess);

    List<QuickAccess> getPending();

    void delete(QuickAccess quickAccess);
}
