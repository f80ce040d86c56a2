/*
 * Deletes the SyncedDownloadItems rows whose id is in a given list and returns how many were
 * removed.
 */
package app.data.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public class SyncedDownloadDeleteByIds implements Callable<Integer> {
    public final List ids;

    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadDeleteByIds(SyncedDownloadDaoImpl dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public Integer call() {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM SyncedDownloadItems WHERE id IN (");
        final int _inputSize = ids.size();
        // One placeholder per id: three ids give "DELETE FROM SyncedDownloadItems WHERE id IN
        // (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count depends on the list size.
        final SupportSQLiteStatement _stmt = dao.__db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding is 1-based and follows list order; a non-String element throws
        // ClassCastException here.
        for (String _item : (List<String>) ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The transaction wraps only the execution; endTransaction() in finally rolls back if
        // executeUpdateDelete() throws.
        dao.__db.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
