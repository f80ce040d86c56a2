package app.data.dao;

import android.database.Cursor;

import app.model.TrackDraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps TrackDraft to the DownloadElement table. Field names differ from column names:
 * trackPosition is stored as percentage, explicitLyrics as cover, link as coverSmall, shareLink as
 * coverPath, lyrics as link and trackUrl as path. The insert binding and every reader keep this
 * same pairing, so a change on one side must be made on the other. Each reader runs its SQL inside
 * the callable's call() and closes the cursor in finally.
 */
public final class DownloadDaoImpl implements DownloadDao {
    public final l.z.f __db;
    public final l.z.m_2 __deletionAdapterOfTrackDraft;
    public final l.z.b<TrackDraft> insertAdapter;
    public final l.z.m_2 updateAdapter;

    public DownloadDaoImpl(l.z.f database) {
        this.__db = database;
        this.insertAdapter = new l.z.b<TrackDraft>(database) {
            @Override
            public void d(l.b0.a.f.f statement, TrackDraft trackDraft) {
                String trackId = trackDraft.trackId;
                if (trackId == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, trackId);
                }
                if (trackDraft.duration == null) {
                    statement.f.bindNull(2);
                } else {
                    // An int always fits in the long bind, so the widening never loses digits.
                    statement.f.bindLong(2, (long) trackDraft.duration.intValue());
                }
                if (trackDraft.trackPosition == null) {
                    // Position 3 is the percentage column, so trackPosition is the value
                    // getUnfinished compares against 100.
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindLong(3, (long) trackDraft.trackPosition.intValue());
                }
                String title = trackDraft.title;
                if (title == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, title);
                }
                String albumId = trackDraft.albumId;
                if (albumId == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, albumId);
                }
                String explicitLyrics = trackDraft.explicitLyrics;
                if (explicitLyrics == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, explicitLyrics);
                }
                String link = trackDraft.link;
                if (link == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, link);
                }
                String shareLink = trackDraft.shareLink;
                if (shareLink == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, shareLink);
                }
                String artistId = trackDraft.artistId;
                if (artistId == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindString(9, artistId);
                }
                String artistName = trackDraft.artistName;
                if (artistName == null) {
                    statement.f.bindNull(10);
                } else {
                    statement.f.bindString(10, artistName);
                }
                String lyrics = trackDraft.lyrics;
                if (lyrics == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindString(11, lyrics);
                }
                String trackUrl = trackDraft.trackUrl;
                if (trackUrl == null) {
                    statement.f.bindNull(12);
                } else {
                    statement.f.bindString(12, trackUrl);
                }
            }

            @Override
            public String b() {
                // OR REPLACE means a row that conflicts with an existing one replaces it instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `DownloadElement` (`id`,`duration`,`percentage`,`title`,`albumId`,`cover`,`coverSmall`,`coverPath`,`artistId`,`artistName`,`link`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__deletionAdapterOfTrackDraft = new l.z.m_2(database) {
            @Override
            public String b() {
                return "DELETE FROM DownloadElement WHERE id=?";
            }
        };
        this.updateAdapter = new l.z.m_2(database) {
            @Override
            public String b() {
                return "UPDATE DownloadElement Set percentage = ? where id=?";
            }
        };
    }

    @Override
    public q.a.f<Integer> getPercentage(final String id) {
        final l.z.h query = l.z.h.i("SELECT percentage from DownloadElement where id=?", 1);
        // A null id binds NULL, and id=NULL is never true in SQL, so no row matches and the result
        // is null.
        if (id == null) {
            query.w(1);
        } else {
            query.z(1, id);
        }
        return new q.a.w.e.c.f<>(new Callable<Integer>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public Integer call() {
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    Integer num = null;
                    // Only the first row is read. The result is null both when no row matches and
                    // when its percentage is NULL, and callers cannot tell these apart.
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
    public q.a.i<Integer> countDownloads() {
        // COUNT(*) always yields exactly one non-null row, so the null branches below never
        // produce null for this query.
        final l.z.h query = l.z.h.i("SELECT COUNT(*) FROM DownloadElement", 0);
        // The array names the one table this SQL reads. The same pattern lists both tables in
        // getExcludingAlbumsAndIds.
        return l.z.j.a(this.__db, false, new String[]{"DownloadElement"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public Integer call() {
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    Integer num = null;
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
        // Binding happens after b() and before c(). l() is reached only when d() returns normally.
        this.__db.b();
        l.b0.a.f.f acquire = this.__deletionAdapterOfTrackDraft.a();
        // A null id binds NULL. id=NULL never matches, so nothing is deleted.
        if (id == null) {
            acquire.f.bindNull(1);
        } else {
            acquire.f.bindString(1, id);
        }
        this.__db.c();
        try {
            acquire.d();
            this.__db.l();
        } catch (Throwable e) {
            // On a throw, g() still runs and acquire goes to c() before the exception is rethrown,
            // so l() is skipped on this path.
            this.__db.g();
            this.__deletionAdapterOfTrackDraft.c(acquire);
            throw e;
        }
        // g() runs on the success path too. The release check below runs only after it.
        this.__db.g();
        // Unlock the shared statement if it is the cached one
        l.z.m_2 statement = this.__deletionAdapterOfTrackDraft;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
    }

    @Override
    public q.a.f<TrackDraft> getById(final String id) {
        // Only the first row is read. A missing id, or a null id matching nothing, returns null.
        final l.z.h query = l.z.h.i("SELECT * from DownloadElement where id=?", 1);
        if (id == null) {
            query.w(1);
        } else {
            query.z(1, id);
        }
        return new q.a.w.e.c.f<>(new Callable<TrackDraft>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public TrackDraft call() {
                TrackDraft trackDraft;
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = l.x.m_2.f(cursor, "id");
                    int durationIndex = l.x.m_2.f(cursor, "duration");
                    int percentageIndex = l.x.m_2.f(cursor, "percentage");
                    int titleIndex = l.x.m_2.f(cursor, "title");
                    int albumIdIndex = l.x.m_2.f(cursor, "albumId");
                    int coverIndex = l.x.m_2.f(cursor, "cover");
                    int coverSmallIndex = l.x.m_2.f(cursor, "coverSmall");
                    int coverPathIndex = l.x.m_2.f(cursor, "coverPath");
                    int artistIdIndex = l.x.m_2.f(cursor, "artistId");
                    int artistNameIndex = l.x.m_2.f(cursor, "artistName");
                    int linkIndex = l.x.m_2.f(cursor, "link");
                    int pathIndex = l.x.m_2.f(cursor, "path");
                    if (cursor.moveToFirst()) {
                        trackDraft = new TrackDraft();
                        trackDraft.trackId = cursor.getString(idIndex);
                        trackDraft.duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        // The percentage column goes back into trackPosition, the same pairing the
                        // insert binding uses.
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
                    } else {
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
        // The percentage binds at position 1 and the id at position 2, matching the order of the
        // placeholders in the UPDATE.
        this.__db.b();
        l.b0.a.f.f acquire = this.updateAdapter.a();
        // No range check is made. getUnfinished treats any value below 100 as unfinished: 99 is
        // returned there, while 100 or 150 is not.
        acquire.f.bindLong(1, (long) percentage);
        if (id == null) {
            acquire.f.bindNull(2);
        } else {
            acquire.f.bindString(2, id);
        }
        this.__db.c();
        // Unlike deleteById, the finally runs g() and the release check on both outcomes.
        try {
            acquire.d();
            this.__db.l();
        } finally {
            this.__db.g();
            // Unlock the shared statement if it is the cached one
            l.z.m_2 statement = this.updateAdapter;
            if (acquire == statement.c) {
                statement.a.set(false);
            }
        }
    }

    @Override
    public q.a.f<List<TrackDraft>> getByAlbumId(final String albumId) {
        final l.z.h query = l.z.h.i("SELECT * from DownloadElement where albumId=?", 1);
        // A null albumId binds NULL, and albumId=NULL matches no rows, so the list comes back
        // empty.
        if (albumId == null) {
            query.w(1);
        } else {
            query.z(1, albumId);
        }
        return new q.a.w.e.c.f<>(new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = l.x.m_2.f(cursor, "id");
                    int durationIndex = l.x.m_2.f(cursor, "duration");
                    int percentageIndex = l.x.m_2.f(cursor, "percentage");
                    int titleIndex = l.x.m_2.f(cursor, "title");
                    int albumIdIndex = l.x.m_2.f(cursor, "albumId");
                    int coverIndex = l.x.m_2.f(cursor, "cover");
                    int coverSmallIndex = l.x.m_2.f(cursor, "coverSmall");
                    int coverPathIndex = l.x.m_2.f(cursor, "coverPath");
                    int artistIdIndex = l.x.m_2.f(cursor, "artistId");
                    int artistNameIndex = l.x.m_2.f(cursor, "artistName");
                    int linkIndex = l.x.m_2.f(cursor, "link");
                    int pathIndex = l.x.m_2.f(cursor, "path");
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
    public void insert(TrackDraft TrackDraft) {
        // l() runs only if e() returns normally. g() runs on every path through the finally.
        this.__db.b();
        this.__db.c();
        try {
            this.insertAdapter.e(TrackDraft);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public q.a.i<List<TrackDraft>> getAll() {
        // An empty table gives an empty list, never null.
        final l.z.h query = l.z.h.i("SELECT * FROM DownloadElement", 0);
        return l.z.j.a(this.__db, false, new String[]{"DownloadElement"}, new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = l.x.m_2.f(cursor, "id");
                    int durationIndex = l.x.m_2.f(cursor, "duration");
                    int percentageIndex = l.x.m_2.f(cursor, "percentage");
                    int titleIndex = l.x.m_2.f(cursor, "title");
                    int albumIdIndex = l.x.m_2.f(cursor, "albumId");
                    int coverIndex = l.x.m_2.f(cursor, "cover");
                    int coverSmallIndex = l.x.m_2.f(cursor, "coverSmall");
                    int coverPathIndex = l.x.m_2.f(cursor, "coverPath");
                    int artistIdIndex = l.x.m_2.f(cursor, "artistId");
                    int artistNameIndex = l.x.m_2.f(cursor, "artistName");
                    int linkIndex = l.x.m_2.f(cursor, "link");
                    int pathIndex = l.x.m_2.f(cursor, "path");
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
    public q.a.f<List<TrackDraft>> getUnfinished() {
        // Rows whose percentage is NULL are not returned, because NULL<100 is not true.
        // Percentages 0 and 99 are returned, but 100 is not.
        final l.z.h query = l.z.h.i("SELECT * from DownloadElement where percentage<100", 0);
        return new q.a.w.e.c.f<>(new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = l.x.m_2.f(cursor, "id");
                    int durationIndex = l.x.m_2.f(cursor, "duration");
                    int percentageIndex = l.x.m_2.f(cursor, "percentage");
                    int titleIndex = l.x.m_2.f(cursor, "title");
                    int albumIdIndex = l.x.m_2.f(cursor, "albumId");
                    int coverIndex = l.x.m_2.f(cursor, "cover");
                    int coverSmallIndex = l.x.m_2.f(cursor, "coverSmall");
                    int coverPathIndex = l.x.m_2.f(cursor, "coverPath");
                    int artistIdIndex = l.x.m_2.f(cursor, "artistId");
                    int artistNameIndex = l.x.m_2.f(cursor, "artistName");
                    int linkIndex = l.x.m_2.f(cursor, "link");
                    int pathIndex = l.x.m_2.f(cursor, "path");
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

    /**
     * list must be non-null, since list.size() is read before anything else.
     */
    @Override
    public q.a.i<List<TrackDraft>> getExcludingAlbumsAndIds(List<String> list) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        // A row with a NULL albumId is excluded whenever the album subquery returns any rows,
        // since NULL NOT IN a non-empty set is not true.
        builder.append(" FROM DownloadElement WHERE albumId NOT IN (SELECT albumId FROM album)AND id NOT IN (");
        int size = list.size();
        // one "?" placeholder per id
        l.z.p.c_2.a(builder, size);
        builder.append(")");
        // The fixed part of the SQL has no placeholders, so the argument count is just the number
        // of ids.
        final l.z.h query = l.z.h.i(builder.toString(), size + 0);
        // Binding starts at 1 and follows list order. Three ids fill placeholders 1, 2 and 3.
        int i = 1;
        for (String id : list) {
            // A null entry binds NULL. Under SQL NOT IN rules, a NULL in the list makes the
            // condition never true, so the whole result is empty.
            if (id == null) {
                query.w(i);
            } else {
                query.z(i, id);
            }
            i++;
        }
        // Both tables the SQL reads are named here: DownloadElement and album, which comes from
        // the subquery.
        return l.z.j.a(this.__db, false, new String[]{"DownloadElement", "album"}, new Callable<List<TrackDraft>>() {
            @Override
            public void finalize() {
                query.B();
            }

            @Override
            public List<TrackDraft> call() {
                Cursor cursor = l.z.p.b.b(DownloadDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = l.x.m_2.f(cursor, "id");
                    int durationIndex = l.x.m_2.f(cursor, "duration");
                    int percentageIndex = l.x.m_2.f(cursor, "percentage");
                    int titleIndex = l.x.m_2.f(cursor, "title");
                    int albumIdIndex = l.x.m_2.f(cursor, "albumId");
                    int coverIndex = l.x.m_2.f(cursor, "cover");
                    int coverSmallIndex = l.x.m_2.f(cursor, "coverSmall");
                    int coverPathIndex = l.x.m_2.f(cursor, "coverPath");
                    int artistIdIndex = l.x.m_2.f(cursor, "artistId");
                    int artistNameIndex = l.x.m_2.f(cursor, "artistName");
                    int linkIndex = l.x.m_2.f(cursor, "link");
                    int pathIndex = l.x.m_2.f(cursor, "path");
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
}
