/*
 * Maps every row returned by a prepared SELECT on SyncedDownloadItems to an OwnedEntry of id,
 * entityId and ItemType. The statement comes from the caller and goes back to Room's pool only
 * when this object is finalized, so call() can run more than once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.ItemType;
import app.model.OwnedEntry;
import app.onesignal.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SyncedDownloadFindAll implements Callable<List<OwnedEntry>> {
    public final RoomSQLiteQuery statement;

    public final SyncedDownloadDaoImpl dao;

    public SyncedDownloadFindAll(SyncedDownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<OwnedEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Column indexes are resolved by name once; a missing column throws before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            // Pre-sized to the row count; no rows give an empty list, not null.
            final List<OwnedEntry> _result = new ArrayList<OwnedEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OwnedEntry _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                final ItemType _tmpOwner;
                final int _tmp;
                // itemType is read as an int and converted with AppUtils.getItemType.
                _tmp = _cursor.getInt(_cursorIndexOfOwner);
                _tmpOwner = AppUtils.getItemType(_tmp);
                // The argument order id, entityId, type mirrors the order in which the insertion
                // adapter binds them.
                _item = new OwnedEntry(_tmpId,_tmpValue,_tmpOwner);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so an exception while mapping still frees the cursor.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
