/*
 * Runs the DAO's shared delete-all statement inside a transaction and hands back the count of
 * removed rows to whoever executes it as a Callable.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Clears the whole PlayList table through the shared deleteAllStatement and returns the value of
 * acquire.executeUpdateDelete() as an Integer.
 */
public class DeleteAllCallable implements Callable {
    public final PlaylistDao dao;

    public DeleteAllCallable(PlaylistDao playlistDao) {
        this.dao = playlistDao;
    }

    @Override
    public Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteAllStatement.acquire();
        this.dao.database.beginTransaction();
        Integer rowCount;
        try {
            rowCount = Integer.valueOf(acquire.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.dao.database.endTransaction();
            this.dao.deleteAllStatement.release(acquire);
            throw e;
        }
        this.dao.database.endTransaction();
        this.dao.deleteAllStatement.release(acquire);
        return rowCount;
    }
}
