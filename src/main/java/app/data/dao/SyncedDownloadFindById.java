/*
 * Reads at most one SyncedDownloadItems row from a bound SELECT and rebuilds it as an OwnedEntry,
 * or returns null when nothing matches. SyncedDownloadDaoImpl.findById supplies the statement and
 * wraps this in a Maybe.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.ItemType;
import app.model.OwnedEntry;
import app.onesignal.util.AppUtils;

import java.util.concurrent.Callable;

public class SyncedDownloadFindById implements Callable<OwnedEntry> {
    public final RoomSQLiteQuery statement;

    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadFindById(SyncedDownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public OwnedEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final OwnedEntry _result;
            // Only the first row is used; if several rows share the entityId and itemType, the
            // rest are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfId);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfValue);
                final ItemType _tmp;
                // The stored int is passed through AppUtils.getItemType to rebuild the ItemType.
                _tmp = AppUtils.getItemType(_cursor.getInt(_cursorIndexOfOwner));
                _result = new OwnedEntry(_tmp_2,_tmp_1,_tmp);
            }  else  {
                // Returning null here makes findById's Maybe complete empty, not fail.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Releasing in finalize keeps the statement valid for repeat calls until this object is
        // garbage-collected.
        statement.release();
    }
}
