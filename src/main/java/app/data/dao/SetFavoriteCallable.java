/*
 * Runs one UPDATE of a playlist's favorite flag in a transaction, for a caller that executes it as
 * a Callable.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Sets favorite to 1 or 0 on the playlist with the given id and returns acquire.executeUpdateDelete() as an Integer.
 */
public class SetFavoriteCallable implements Callable {
    public final PlaylistDao dao;
    public final boolean isFavorite;
    public final String id;

    public SetFavoriteCallable(PlaylistDao playlistDao, boolean isFavorite, String id) {
        this.dao = playlistDao;
        this.isFavorite = isFavorite;
        this.id = id;
    }

    @Override
    public Object call() {
        SupportSQLiteStatement acquire = this.dao.setFavoriteStatement.acquire();
        // Parameters are bound before the transaction begins: true binds 1 at position 1. A null
        // id binds NULL, matches no row and yields 0.
        acquire.bindLong(1, this.isFavorite ? 1L : 0L);
        String id = this.id;
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, id);
        }
        this.dao.database.beginTransaction();
        try {
            Object rowCount = Integer.valueOf(acquire.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            // Runs after the return value is computed; the transaction commits only if
            // setTransactionSuccessful was reached, and the statement is then released.
            this.dao.database.endTransaction();
            this.dao.setFavoriteStatement.release(acquire);
        }
    }
}
