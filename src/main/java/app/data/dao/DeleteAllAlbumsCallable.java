/*
 * Deletes every Album row inside a transaction using the DAO's shared statement and returns the
 * number of rows removed, e.g. 12 for a table of 12.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public class DeleteAllAlbumsCallable implements Callable<Integer> {

    public final AlbumDao dao;

    public DeleteAllAlbumsCallable(AlbumDao dao) {
        this.dao = dao;
    }

    @Override
    public Integer call() {
        final SupportSQLiteStatement _stmt = dao.deleteAllUpdater.acquire();
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
            // Released after the transaction ends so another caller can reuse the compiled
            // statement.
            dao.deleteAllUpdater.release(_stmt);
        }
    }
}
