package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class SyncedDownloadDeleteAll implements Callable<Integer> {
    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadDeleteAll(SyncedDownloadDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Integer call() {
        // The statement is taken before beginTransaction(). On failure it is released before the
        // error is rethrown.
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        dao.__db.beginTransaction();
        final Integer _result;
        try {
            _result = _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable _error) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteAll.release(_stmt);
            throw _error;
        }
        dao.__db.endTransaction();
        // Release the shared statement when it is the cached one
        dao.__preparedStmtOfDeleteAll.release(_stmt);
        return _result;
    }
}
