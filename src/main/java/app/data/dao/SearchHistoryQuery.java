/*
 * Runs a prepared SELECT on the SearchHistory table and turns each row into a MediaSummary. The
 * DAO supplies the database and the statement. call() may run more than once, since the statement
 * goes back to Room's pool only when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.MediaSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchHistoryQuery implements Callable<List<MediaSummary>> {
    public final RoomSQLiteQuery statement;

    public final SearchHistoryDaoImpl dao;

    public SearchHistoryQuery(SearchHistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<MediaSummary> call() {
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.db, statement, false, null);
        try {
            // Indexes are looked up by column name once per call; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
            final int _cursorIndexOfCoverSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "coverSmall");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfMoreInfoString = CursorUtil.getColumnIndexOrThrow(_cursor, "moreInfoString");
            // Sized to the row count, so an empty table gives an empty list, never null.
            final List<MediaSummary> _result = new ArrayList<MediaSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaSummary _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpObjectName;
                _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                final String _tmpCoverSmall;
                _tmpCoverSmall = _cursor.getString(_cursorIndexOfCoverSmall);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpMoreInfoString;
                _tmpMoreInfoString = _cursor.getString(_cursorIndexOfMoreInfoString);
                // Constructor order differs from column order: objectName comes first, then id.
                _item = new MediaSummary(_tmpObjectName,_tmpId,_tmpCoverSmall,_tmpTitle,_tmpMoreInfoString);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when mapping a row throws.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
