package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import app.model.OwnedEntry;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts every entry and returns one executeInsert result per entry, in input order.
 */
public class SyncedDownloadInsertAll implements Callable<List<Long>> {
    public final OwnedEntry[] items;

    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadInsertAll(SyncedDownloadDaoImpl dao, OwnedEntry[] items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public List<Long> call() {
        // beginTransaction() runs before the inserts, setTransactionSuccessful() only after all of
        // them succeed, and endTransaction() always runs in finally.
        dao.__db.beginTransaction();
        try {
            final EntityInsertionAdapter<OwnedEntry> _adapter = dao.__insertionAdapterOfOwnedEntry;
            // The adapter hands its statement back even when an insert throws.
            final List<Long> _result = _adapter.insertAndReturnIdsList(items);
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
