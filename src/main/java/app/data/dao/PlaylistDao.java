/*
 * Gives data access to the PlayList table through Room. The constructor builds one insertion
 * adapter and three shared statements once over the given database, and the helper callables in
 * this package reach them through this object's public fields. Writes turn each Playlist into 25
 * bound parameters, with flags as 0 or 1 and creator and tracks as JSON text. Reads go through
 * PlaylistListCallable or PlaylistByIdCallable, which decode the same columns. insert wraps the
 * adapter in its own transaction, getPlaylists defers the full-table SELECT to a Maybe, and
 * playlist(id) runs a lookup at once on the calling thread.
 */
package app.data.dao;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.model.Playlist;
import app.model.Track;
import app.model.UserProfile;

import java.util.List;

import io.reactivex.Maybe;

/**
 * Its public fields are read directly by DeleteAllCallable, SetFavoriteCallable and the query
 * callables, so renaming them touches those files.
 */
public final class PlaylistDao implements Marker {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Playlist> insertionAdapter;
    /**
     * Used by DeleteAllCallable; as with the other shared statements, each acquire() must be
     * matched by a release() on the same object.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Takes the favorite value at position 1 and the id at position 2, in that order;
     * SetFavoriteCallable binds them.
     */
    public final SharedSQLiteStatement setFavoriteStatement;
    /**
     * Takes the playlist id as its only parameter.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Only creates the adapter and statement objects; no SQL runs here.
     */
    public PlaylistDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                Playlist playlist = (Playlist) item;
                // The id column is filled from getEntityId(), while the readers set it back
                // through setId.
                if (playlist.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, playlist.getEntityId());
                }
                if (playlist.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, playlist.getTitle());
                }
                if (playlist.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, playlist.getDescription());
                }
                Integer isPublic = null;
                // Each Boolean flag is written as 1 for true, 0 for false and NULL for null, which
                // the readers decode back with a nonzero test.
                Integer featured = playlist.isFeatured() == null ? null : Integer.valueOf(playlist.isFeatured().booleanValue() ? 1 : 0);
                if (featured == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, featured.intValue());
                }
                if (playlist.getDuration() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, playlist.getDuration().intValue());
                }
                Integer lovedTrack = playlist.isLovedTrack() == null ? null : Integer.valueOf(playlist.isLovedTrack().booleanValue() ? 1 : 0);
                if (lovedTrack == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, lovedTrack.intValue());
                }
                // The favorite column at position 7 is filled from isAvailableOffline(), and the
                // readers put it back through setFavorite; SetFavoriteCallable writes the same
                // column.
                Integer favorite = playlist.isAvailableOffline() == null ? null : Integer.valueOf(playlist.isAvailableOffline().booleanValue() ? 1 : 0);
                if (favorite == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, favorite.intValue());
                }
                Integer collaborative = playlist.isCollaborative() == null ? null : Integer.valueOf(playlist.isCollaborative().booleanValue() ? 1 : 0);
                if (collaborative == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, collaborative.intValue());
                }
                if (playlist.getRating() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, playlist.getRating().intValue());
                }
                if (playlist.getTrackCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, playlist.getTrackCount().intValue());
                }
                if (playlist.getUnseenTrackCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, playlist.getUnseenTrackCount().intValue());
                }
                if (playlist.getFanCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, playlist.getFanCount().intValue());
                }
                if (playlist.getLink() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, playlist.getLink());
                }
                if (playlist.getShare() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, playlist.getShare());
                }
                if (playlist.getPicture() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, playlist.getPicture());
                }
                if (playlist.getPictureSmall() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, playlist.getPictureSmall());
                }
                if (playlist.getPictureMedium() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, playlist.getPictureMedium());
                }
                if (playlist.getPictureBig() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, playlist.getPictureBig());
                }
                if (playlist.getPictureXl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, playlist.getPictureXl());
                }
                if (playlist.getChecksum() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, playlist.getChecksum());
                }
                if (playlist.getTracklist() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, playlist.getTracklist());
                }
                if (playlist.getCreationDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, playlist.getCreationDate());
                }
                UserProfile creator = playlist.getCreator();
                // The creator is stored as JSON text, and the readers rebuild it with
                // AppUtils.parseUserProfile, so both sides must agree on the format.
                String creatorJson = new Gson().toJson(creator);
                if (creatorJson == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, creatorJson);
                }
                List<Track> tracks = playlist.getTracks();
                // tracks are serialized with only their @Expose fields. A fresh builder is made on
                // every bind, so nothing carries over between rows.
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                String tracksJson = builder.create().toJson(tracks);
                if (tracksJson == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, tracksJson);
                }
                // isPublic goes last, at position 25, matching the final column of the INSERT.
                if (playlist.getPublic() != null) {
                    isPublic = Integer.valueOf(playlist.getPublic().booleanValue() ? 1 : 0);
                }
                if (isPublic == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, isPublic.intValue());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that would break a uniqueness
                // constraint and inserts the new one, so a clash replaces the old row instead of
                // failing.
                return "INSERT OR REPLACE INTO `PlayList` (`id`,`title`,`description`,`featured`,`duration`,`isLovedTrack`,`favorite`,`collaborative`,`rating`,`nbTracks`,`unseenTrackCount`,`fans`,`link`,`share`,`picture`,`pictureSmall`,`pictureMedium`,`pictureBig`,`pictureXl`,`checksum`,`tracklist`,`creationDate`,`creator`,`tracks`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is deleted.
                return "DELETE FROM PlayList";
            }
        };
        setFavoriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE PlayList SET favorite = ? WHERE id = ? ";
            }
        };
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A null id bound here matches no row, since id = NULL is never true in SQL.
                return "DELETE FROM PlayList WHERE id=?";
            }
        };
    }

    /**
     * setTransactionSuccessful() is reached only when insert(playlist) returns normally, and
     * endTransaction() runs in the finally whether or not either call throws. Keep that order when
     * adding steps.
     */
    @Override
    public void insert(Playlist playlist) {
        // Room's check that this blocking call is not made on a thread holding a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(playlist);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Maybe<List<Playlist>> getPlaylists() {
        // Maybe.fromCallable defers the SELECT until subscription and reruns it on each one. The
        // callable returns a list, empty when the table has no rows, so the Maybe emits a value
        // rather than completing empty. The acquired query is released only from the callable's
        // finalize().
        return Maybe.fromCallable(new PlaylistListCallable(this, RoomSQLiteQuery.acquire("SELECT * from PlayList", 0)));
    }

    /**
     * Returns the stored playlist with this id, or null when there is none.
     */
    @Override
    public Playlist playlist(String id) {
        // Acquired with one argument slot, bound before the callable runs; it is not released
        // here, only through PlaylistByIdCallable.finalize().
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from PlayList where id=?", 1);
        // A null id binds NULL, and since id = NULL never matches, the lookup finds no row and the
        // method returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        try {
            // call() runs at once on the caller's thread with no transaction; any exception other
            // than an empty result still propagates.
            return new PlaylistByIdCallable(this, query).call();
        } catch (EmptyResultSetException e) {
            return null;
        }
    }
}
