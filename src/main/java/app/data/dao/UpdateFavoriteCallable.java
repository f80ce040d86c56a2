/*
 * Sets the favorite flag of one album through the DAO's shared UPDATE statement inside a
 * transaction and returns the number of rows changed, 0 when no row has that id.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public class UpdateFavoriteCallable implements Callable<Integer> {

    public final AlbumDao dao;
    public final boolean favorite;
    public final String albumId;

    public UpdateFavoriteCallable(AlbumDao dao, boolean favorite, String albumId) {
        this.dao = dao;
        this.favorite = favorite;
        this.albumId = albumId;
    }

    @Override
    public Integer call() {
        final SupportSQLiteStatement _stmt = dao.favoriteUpdater.acquire();
        int _argIndex = 1;
        // Stored as 1 or 0 to match how albums are decoded on read, e.g. true binds 1.
        final int _tmp=favorite?1:0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null albumId binds NULL, and since id = NULL is never true in SQL, no row is updated
        // and the call returns 0.
        if (albumId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, albumId);
        }
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
            // Released only after endTransaction so the statement is not reused mid-transaction.
            dao.favoriteUpdater.release(_stmt);
        }
    }
}
