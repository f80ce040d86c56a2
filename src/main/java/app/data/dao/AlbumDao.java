/*
 * Persists Album rows in a Room database: an insertion adapter turns each Album into one INSERT OR
 * REPLACE, and three reusable statements set the favorite flag, clear the table or delete one row.
 * The statements are exposed as fields so callables such as UpdateFavoriteCallable and
 * DeleteAllAlbumsCallable can acquire, run and release them inside their own transactions. Reads
 * go through getAlbums, which defers the SELECT until the returned Maybe is subscribed.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Album;
import app.model.Artist;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Maybe;

public final class AlbumDao implements AlbumDataSource {

    public final RoomDatabase database;
    /**
     * Compiles the insert SQL once and binds one Album per insert; bind must fill all 26
     * placeholders in column order.
     */
    public final EntityInsertionAdapter<Album> insertAdapter;
    /**
     * Takes the favorite value as parameter 1 and the album id as parameter 2, which
     * UpdateFavoriteCallable binds in that order.
     */
    public final SharedSQLiteStatement favoriteUpdater;
    public final SharedSQLiteStatement deleteAllUpdater;
    public final SharedSQLiteStatement deleteByIdUpdater;

    public AlbumDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Album>(database){
            @Override
            public String createQuery() {
                // The column order here fixes each field's bind index, id at 1 through artist at
                // 26; a new column needs a matching placeholder and bind call. OR REPLACE swaps
                // out a conflicting row instead of failing the insert.
                return "INSERT OR REPLACE INTO `Album` (`id`,`title`,`year`,`featured`,`favorite`,`upc`,`link`,`share`,`cover`,`coverSmall`,`coverMedium`,`coverBig`,`coverXl`,`genreId`,`genres`,`label`,`numberOfTracks`,`duration`,`numberOfFans`,`rating`,`releaseDate`,`recordType`,`available`,`trackList`,`explicitLyrics`,`artist`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Album value) {
                // Each nullable field is bound as SQL NULL when absent, because Android's
                // bindString and bindLong reject null values.
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntityId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getYear() == null) {
                    stmt.bindNull(3);
                } else {
                    // Integer values widen to long for bindLong, so no range is lost.
                    stmt.bindLong(3, value.getYear());
                }
                // Booleans are stored as 1 or 0 with null kept as NULL, e.g. true binds 1 and
                // false binds 0; the other flag columns follow the same pattern.
                final Integer _tmp;
                if (value.getFeatured() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getFeatured() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                final Integer _tmp_1;
                if (value.isAvailableOffline() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.isAvailableOffline() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                if (value.getUpc() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUpc());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLink());
                }
                if (value.getShare() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getShare());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCover());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getImageUrl());
                }
                if (value.getCoverMedium() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCoverMedium());
                }
                if (value.getCoverBig() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCoverBig());
                }
                if (value.getCoverXl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCoverXl());
                }
                if (value.getGenreId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getGenreId());
                }
                String _tmp_2;
                // Genres are stored as JSON text; Gson writes a null list as the text null rather
                // than SQL NULL, and an empty list as [].
                Gson gson = new Gson();
                _tmp_2 = gson.toJson(value.getGenres());
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_2);
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLabel());
                }
                if (value.getNumberOfTracks() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getNumberOfTracks());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getDuration());
                }
                if (value.getNumberOfFans() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getNumberOfFans());
                }
                if (value.getRating() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getRating());
                }
                if (value.getReleaseDate() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getReleaseDate());
                }
                if (value.getRecordType() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getRecordType());
                }
                final Integer _tmp_3;
                if (value.getAvailable() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getAvailable() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, _tmp_3);
                }
                if (value.getTrackList() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTrackList());
                }
                final Integer _tmp_4;
                if (value.getExplicitLyrics() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getExplicitLyrics() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_4);
                }
                String _tmp_5;
                // The artist must be non-null because its id and name are read directly; the
                // stored JSON comes from a new Artist built from just those two values.
                Artist artist = value.getArtist();
                Artist _obj = new Artist(artist.getEntityId(), artist.getName());
                Gson _gson = new Gson();
                _tmp_5 = _gson.toJson(_obj);
                if (_tmp_5 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_5);
                }
            }
        };
        // SharedSQLiteStatement compiles this SQL lazily and lends the compiled statement to one
        // user at a time through acquire and release.
        this.favoriteUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "UPDATE Album SET favorite = ? WHERE id = ? ";
                return _query;
            }
        };
        // Removes every row; DeleteAllAlbumsCallable runs it and reports the count.
        this.deleteAllUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Album";
                return _query;
            }
        };
        // Deletes one album; the caller binds its id as parameter 1.
        this.deleteByIdUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Album WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertAlbum(Album album) {
        // Room throws here on the main thread unless the database allows main-thread queries, so
        // inserts must come from a background thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            insertAdapter.insert(album);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Maybe<List<Album>> getAlbums() {
        // The query, acquired with zero arguments, runs only when the Maybe is subscribed and
        // again for each subscription; Maybe.fromCallable completes empty if the callable returns
        // null.
        return Maybe.fromCallable(new AlbumLoader(this, RoomSQLiteQuery.acquire("SELECT * from Album", 0)));
    }
}
