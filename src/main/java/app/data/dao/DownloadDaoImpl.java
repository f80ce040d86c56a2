/*
 * Maps TrackDraft objects to and from DownloadElement rows through Room. Writes use an insertion
 * adapter or shared compiled statements, each inside its own transaction. Each read acquires a
 * pooled RoomSQLiteQuery, binds its arguments and wraps the cursor-to-object mapping in a
 * Callable. That Callable is handed either to Maybe.fromCallable for a one-shot result or to
 * RxRoom.createObservable, which re-runs it whenever a named table changes. Field-to-column
 * pairing is identical on the write and read side, though several fields sit in columns of other
 * names.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.TrackDraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * The database that every statement and query in this class runs against and whose
     * transactions the write methods open.
     */
    public final RoomDatabase __db;
    /**
     * Compiled delete statement that is reused across calls. Every acquire() must be matched by
     * release(), as deleteById does on both paths.
     */
    public final SharedSQLiteStatement __deletionAdapterOfTrackDraft;
    /**
     * Writes one TrackDraft per insert() call using bind() and the INSERT OR REPLACE below.
     */
    public final EntityInsertionAdapter<TrackDraft> insertAdapter;
    /**
     * Compiled percentage update, acquired and released per call of updatePercentage.
     */
    public final SharedSQLiteStatement updateAdapter;

    /**
     * Builds the three write helpers; each supplies its SQL through createQuery(). The read
     * methods build their queries per call instead.
     */
    public DownloadDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new EntityInsertionAdapter<TrackDraft>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TrackDraft trackDraft) {
                String trackId = trackDraft.trackId;
                if (trackId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, trackId);
                }
                if (trackDraft.duration == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer is widened to long because bindLong is the only integer binder.
                    statement.bindLong(2, (long) trackDraft.duration.intValue());
                }
                if (trackDraft.trackPosition == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) trackDraft.trackPosition.intValue());
                }
                String title = trackDraft.title;
                if (title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, title);
                }
                String albumId = trackDraft.albumId;
                if (albumId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, albumId);
                }
                String explicitLyrics = trackDraft.explicitLyrics;
                if (explicitLyrics == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, explicitLyrics);
                }
                String link = trackDraft.link;
                if (link == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, link);
                }
                String shareLink = trackDraft.shareLink;
                if (shareLink == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, shareLink);
                }
                String artistId = trackDraft.artistId;
                if (artistId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, artistId);
                }
                String artistName = trackDraft.artistName;
                if (artistName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, artistName);
                }
                String lyrics = trackDraft.lyrics;
                if (lyrics == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, lyrics);
                }
                String trackUrl = trackDraft.trackUrl;
                if (trackUrl == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, trackUrl);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique key be replaced rather than
                // fail the insert.
                return "INSERT OR REPLACE INTO `DownloadElement` (`id`,`duration`,`percentage`,`title`,`albumId`,`cover`,`coverSmall`,`coverPath`,`artistId`,`artistName`,`link`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__deletionAdapterOfTrackDraft = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Bound with the id in deleteById. A NULL id compares as unknown in SQL, so it
                // deletes nothing.
                return "DELETE FROM DownloadElement WHERE id=?";
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The percentage placeholder comes first and the id second; updatePercentage binds
                // in that order.
                return "UPDATE DownloadElement Set percentage = ? where id=?";
            }
        };
    }

    @Override
    public Maybe<Integer> getPercentage(final String id) {
        // One argument slot, for the id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT percentage from DownloadElement where id=?", 1);
        // Binding NULL makes id=? never true, so a null id yields no row and the Maybe completes
        // empty.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The query runs only when the Maybe is subscribed, on the subscriber's thread. A null
        // return from call() makes the Maybe complete empty instead of emitting.
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    Integer num = null;
                    // Gives null both when no row matches and when the row's percentage is NULL;
                    // both end as an empty Maybe.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<Integer> countDownloads() {
        // Zero argument slots; the same query is reused on every re-run of the Observable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DownloadElement", 0);
        // Re-runs call() and emits a fresh count each time DownloadElement is invalidated, for
        // example after insert, deleteById or updatePercentage.
        return RxRoom.createObservable(this.__db, false, new String[]{"DownloadElement"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    Integer num = null;
                    // COUNT(*) always returns exactly one non-NULL row, so num ends as the count,
                    // 0 for an empty table.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteById(String id) {
        // Binding happens after assertNotSuspendingTransaction() and before beginTransaction().
        // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally.
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it is rebound here on every call, so a value from
        // an earlier call never carries over.
        SupportSQLiteStatement acquire = this.__deletionAdapterOfTrackDraft.acquire();
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            // On a throw, endTransaction() still runs and acquire is released before the exception
            // is rethrown, so setTransactionSuccessful() is skipped on this path.
            this.__db.endTransaction();
            this.__deletionAdapterOfTrackDraft.release(acquire);
            throw e;
        }
        // endTransaction() runs on the success path too. The release below runs only after it.
        this.__db.endTransaction();
        // Unlock the shared statement if it is the cached one
        this.__deletionAdapterOfTrackDraft.release(acquire);
    }

    @Override
    public Maybe<TrackDraft> getById(final String id) {
        // SELECT * so the Callable can look up all 12 columns by name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from DownloadElement where id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable<TrackDraft>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public TrackDraft call() {
                TrackDraft trackDraft;
                // No cancellation signal is passed. The finally closes the cursor even if a column
                // lookup throws.
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int percentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int coverSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverSmall");
                    int coverPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistId");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistName");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    // Only the first row is read; any further matches are ignored.
                    if (cursor.moveToFirst()) {
                        trackDraft = new TrackDraft();
                        trackDraft.trackId = cursor.getString(idIndex);
                        trackDraft.duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        // The percentage column is read into trackPosition, mirroring insert's
                        // binding, so updatePercentage changes what comes back here as
                        // trackPosition.
                        trackDraft.trackPosition = cursor.isNull(percentageIndex) ? null : Integer.valueOf(cursor.getInt(percentageIndex));
                        trackDraft.title = cursor.getString(titleIndex);
                        trackDraft.albumId = cursor.getString(albumIdIndex);
                        // Columns are read into the fields insert bound them from: cover into
                        // explicitLyrics, coverSmall into link, coverPath into shareLink, link
                        // into lyrics and path into trackUrl.
                        trackDraft.explicitLyrics = cursor.getString(coverIndex);
                        trackDraft.link = cursor.getString(coverSmallIndex);
                        trackDraft.shareLink = cursor.getString(coverPathIndex);
                        trackDraft.artistId = cursor.getString(artistIdIndex);
                        trackDraft.artistName = cursor.getString(artistNameIndex);
                        trackDraft.lyrics = cursor.getString(linkIndex);
                        trackDraft.trackUrl = cursor.getString(pathIndex);
                    } else {
                        // A null result makes the Maybe complete empty.
                        trackDraft = null;
                    }
                    return trackDraft;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void updatePercentage(String id, int percentage) {
        this.__db.assertNotSuspendingTransaction();
        // Each call binds both placeholders, so no stale value from a previous call remains.
        SupportSQLiteStatement acquire = this.updateAdapter.acquire();
        // With updatePercentage("t1", 40), placeholder 1 gets 40 and placeholder 2 gets "t1",
        // setting percentage to 40 on row t1. A null id matches no row.
        acquire.bindLong(1, (long) percentage);
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, id);
        }
        this.__db.beginTransaction();
        // Unlike deleteById, the finally runs endTransaction() and the release on both outcomes.
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Unlock the shared statement if it is the cached one
            this.updateAdapter.release(acquire);
        }
    }

    @Override
    public Maybe<List<TrackDraft>> getByAlbumId(final String albumId) {
        // A null albumId binds NULL, and albumId=NULL is never true, so it yields an empty list
        // rather than rows without an album.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from DownloadElement where albumId=?", 1);
        if (albumId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, albumId);
        }
        return Maybe.fromCallable(new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int percentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int coverSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverSmall");
                    int coverPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistId");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistName");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    // The list is sized to the row count; no match gives an empty list, which the
                    // Maybe emits rather than completing empty.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TrackDraft trackDraft = new TrackDraft();
                        trackDraft.trackId = cursor.getString(idIndex);
                        trackDraft.duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        // As in getById, percentage fills trackPosition and the remaining columns
                        // follow the same pairing as insert.
                        trackDraft.trackPosition = cursor.isNull(percentageIndex) ? null : Integer.valueOf(cursor.getInt(percentageIndex));
                        trackDraft.title = cursor.getString(titleIndex);
                        trackDraft.albumId = cursor.getString(albumIdIndex);
                        trackDraft.explicitLyrics = cursor.getString(coverIndex);
                        trackDraft.link = cursor.getString(coverSmallIndex);
                        trackDraft.shareLink = cursor.getString(coverPathIndex);
                        trackDraft.artistId = cursor.getString(artistIdIndex);
                        trackDraft.artistName = cursor.getString(artistNameIndex);
                        trackDraft.lyrics = cursor.getString(linkIndex);
                        trackDraft.trackUrl = cursor.getString(pathIndex);
                        arrayList.add(trackDraft);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(TrackDraft TrackDraft) {
        // setTransactionSuccessful() runs only if insert() returns normally. endTransaction() runs on
        // every path through the finally.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter acquires its statement, calls bind() for the 12 placeholders, executes
            // the insert and releases the statement.
            this.insertAdapter.insert(TrackDraft);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Observable<List<TrackDraft>> getAll() {
        // Zero argument slots; the one query object serves every re-run of the Observable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DownloadElement", 0);
        // Emits the whole table again each time DownloadElement is invalidated by any of this
        // DAO's writes.
        return RxRoom.createObservable(this.__db, false, new String[]{"DownloadElement"}, new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int percentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int coverSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverSmall");
                    int coverPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistId");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistName");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    // Sized to the row count; an empty table emits an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TrackDraft trackDraft = new TrackDraft();
                        trackDraft.trackId = cursor.getString(idIndex);
                        trackDraft.duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        trackDraft.trackPosition = cursor.isNull(percentageIndex) ? null : Integer.valueOf(cursor.getInt(percentageIndex));
                        trackDraft.title = cursor.getString(titleIndex);
                        trackDraft.albumId = cursor.getString(albumIdIndex);
                        trackDraft.explicitLyrics = cursor.getString(coverIndex);
                        trackDraft.link = cursor.getString(coverSmallIndex);
                        trackDraft.shareLink = cursor.getString(coverPathIndex);
                        trackDraft.artistId = cursor.getString(artistIdIndex);
                        trackDraft.artistName = cursor.getString(artistNameIndex);
                        trackDraft.lyrics = cursor.getString(linkIndex);
                        trackDraft.trackUrl = cursor.getString(pathIndex);
                        arrayList.add(trackDraft);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<List<TrackDraft>> getUnfinished() {
        // percentage<100 leaves out rows at 100 or more and rows whose percentage is NULL, since a
        // comparison with NULL is never true. A row at 99 is kept.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from DownloadElement where percentage<100", 0);
        // One-shot read: it is not re-run when the table changes, unlike getAll.
        return Maybe.fromCallable(new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int percentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int coverSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverSmall");
                    int coverPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistId");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistName");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    // No unfinished rows gives an empty list, which the Maybe emits.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TrackDraft trackDraft = new TrackDraft();
                        trackDraft.trackId = cursor.getString(idIndex);
                        trackDraft.duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        // percentage is checked below 100 in the WHERE, so trackPosition here is a
                        // non-null value under 100.
                        trackDraft.trackPosition = cursor.isNull(percentageIndex) ? null : Integer.valueOf(cursor.getInt(percentageIndex));
                        trackDraft.title = cursor.getString(titleIndex);
                        trackDraft.albumId = cursor.getString(albumIdIndex);
                        trackDraft.explicitLyrics = cursor.getString(coverIndex);
                        trackDraft.link = cursor.getString(coverSmallIndex);
                        trackDraft.shareLink = cursor.getString(coverPathIndex);
                        trackDraft.artistId = cursor.getString(artistIdIndex);
                        trackDraft.artistName = cursor.getString(artistNameIndex);
                        trackDraft.lyrics = cursor.getString(linkIndex);
                        trackDraft.trackUrl = cursor.getString(pathIndex);
                        arrayList.add(trackDraft);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<List<TrackDraft>> getExcludingAlbumsAndIds(List<String> list) {
        // Built at runtime because the number of placeholders depends on how many ids are passed.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        // The subquery also drops every row whose albumId matches an id in the album table.
        builder.append(" FROM DownloadElement WHERE albumId NOT IN (SELECT id FROM album)AND id NOT IN (");
        // A null list throws here, before any query is acquired.
        int size = list.size();
        // one "?" placeholder per id
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // With ids ["a","b"] the SQL ends in "NOT IN (?,?)" and the query gets 2 argument slots.
        // An empty list appends no placeholders and gets 0 slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        // Binding starts at 1 and follows list order, so the i-th id fills the i-th placeholder. A
        // null entry binds NULL.
        for (String id : list) {
            if (id == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, id);
            }
            i++;
        }
        // Both tables are watched, so a change to album as well as to DownloadElement re-runs the
        // query and emits a new list.
        return RxRoom.createObservable(this.__db, false, new String[]{"DownloadElement", "album"}, new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int percentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentage");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int coverSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverSmall");
                    int coverPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistId");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistName");
                    int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    // Sized to the row count; when every row is excluded the Observable emits an
                    // empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TrackDraft trackDraft = new TrackDraft();
                        trackDraft.trackId = cursor.getString(idIndex);
                        trackDraft.duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        // Same column-to-field pairing as insert: percentage fills trackPosition
                        // and cover, coverSmall, coverPath, link and path fill the renamed fields.
                        trackDraft.trackPosition = cursor.isNull(percentageIndex) ? null : Integer.valueOf(cursor.getInt(percentageIndex));
                        trackDraft.title = cursor.getString(titleIndex);
                        trackDraft.albumId = cursor.getString(albumIdIndex);
                        trackDraft.explicitLyrics = cursor.getString(coverIndex);
                        trackDraft.link = cursor.getString(coverSmallIndex);
                        trackDraft.shareLink = cursor.getString(coverPathIndex);
                        trackDraft.artistId = cursor.getString(artistIdIndex);
                        trackDraft.artistName = cursor.getString(artistNameIndex);
                        trackDraft.lyrics = cursor.getString(linkIndex);
                        trackDraft.trackUrl = cursor.getString(pathIndex);
                        arrayList.add(trackDraft);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
