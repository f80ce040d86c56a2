/*
 * Runs a Room query against the DAO's database and turns every cursor row into an Album, returning
 * them as a list. Column positions are looked up by name once, then each row is read field by
 * field: text directly, integers with a NULL check, flags as 0/1 integers turned into Booleans,
 * and the genres and artist columns as JSON text passed to AppUtils parsers. The cursor is closed
 * before call returns or throws, while the query object is released only when this callable is
 * finalized, so call can run more than once before that.
 */
package app.data.dao;

import android.database.Cursor;
import app.model.Album;
import app.model.Artist;
import app.model.Genre;
import app.onesignal.util.AppUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class AlbumQueryCallable implements Callable<List<Album>> {

    /**
     * Supplies the database the query runs against.
     */
    public final AlbumDao dao;
    /**
     * Held until finalize returns it to Room's query pool; releasing it anywhere else while call
     * may still run would hand a recycled query to the cursor.
     */
    public final RoomSQLiteQuery query;

    public AlbumQueryCallable(AlbumDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Album> call() {
        // The cursor is read directly rather than copied into memory first (false), and it has no
        // cancellation signal (null).
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Looking up indexes by name keeps this working if the table's column order changes; a
            // missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfUpc = CursorUtil.getColumnIndexOrThrow(_cursor, "upc");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfCoverSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "coverSmall");
            final int _cursorIndexOfCoverMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "coverMedium");
            final int _cursorIndexOfCoverBig = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBig");
            final int _cursorIndexOfCoverXl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverXl");
            final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genreId");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfNumberOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTracks");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfNumberOfFans = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfFans");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
            final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackList");
            final int _cursorIndexOfExplicitLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitLyrics");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            // Presized to the row count, e.g. 40 rows gives capacity 40; an empty result yields an
            // empty list, never null.
            final List<Album> _result = new ArrayList<Album>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop stops after the last row.
            while(_cursor.moveToNext()) {
                final Album _item;
                _item = new Album();
                final String _tmpId;
                // getString returns null for a NULL column, so text fields need no separate check.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final Integer _tmpYear;
                // getInt returns 0 for NULL, so the isNull check is what keeps a missing year as
                // null instead of 0.
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                _item.setYear(_tmpYear);
                final Boolean _tmpFeatured;
                final Integer _tmp;
                // NULL stays null and any non-zero value counts as true, e.g. 1 gives true, 0
                // gives false and 2 would also give true.
                if (_cursor.isNull(_cursorIndexOfFeatured)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFeatured);
                }
                if (_tmp == null) {
                    _tmpFeatured = null;
                } else {
                    _tmpFeatured = _tmp != 0;
                }
                _item.setFeatured(_tmpFeatured);
                final Boolean _tmpFavorite;
                final Integer _tmp_1;
                // Decoded the same way, so a NULL favorite column stays null rather than becoming
                // false.
                if (_cursor.isNull(_cursorIndexOfFavorite)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                }
                if (_tmp_1 == null) {
                    _tmpFavorite = null;
                } else {
                    _tmpFavorite = _tmp_1 != 0;
                }
                _item.setFavorite(_tmpFavorite);
                final String _tmpUpc;
                _tmpUpc = _cursor.getString(_cursorIndexOfUpc);
                _item.setUpc(_tmpUpc);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _item.setLink(_tmpLink);
                final String _tmpShare;
                _tmpShare = _cursor.getString(_cursorIndexOfShare);
                _item.setShare(_tmpShare);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _item.setCover(_tmpCover);
                final String _tmpCoverSmall;
                _tmpCoverSmall = _cursor.getString(_cursorIndexOfCoverSmall);
                _item.setCoverSmall(_tmpCoverSmall);
                final String _tmpCoverMedium;
                _tmpCoverMedium = _cursor.getString(_cursorIndexOfCoverMedium);
                _item.setCoverMedium(_tmpCoverMedium);
                final String _tmpCoverBig;
                _tmpCoverBig = _cursor.getString(_cursorIndexOfCoverBig);
                _item.setCoverBig(_tmpCoverBig);
                final String _tmpCoverXl;
                _tmpCoverXl = _cursor.getString(_cursorIndexOfCoverXl);
                _item.setCoverXl(_tmpCoverXl);
                final Integer _tmpGenreId;
                if (_cursor.isNull(_cursorIndexOfGenreId)) {
                    _tmpGenreId = null;
                } else {
                    _tmpGenreId = _cursor.getInt(_cursorIndexOfGenreId);
                }
                _item.setGenreId(_tmpGenreId);
                final List<Genre> _tmpGenres;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfGenres);
                // The genres JSON text goes to AppUtils.parseCategoryItems, and whatever it
                // returns for null or malformed text becomes the album's genre list.
                _tmpGenres = AppUtils.parseCategoryItems(_tmp_2);

                _item.setGenres(_tmpGenres);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.setLabel(_tmpLabel);
                final Integer _tmpNumberOfTracks;
                // Track count, duration, fans and rating use the same NULL check, so an unknown
                // value never shows up as 0.
                if (_cursor.isNull(_cursorIndexOfNumberOfTracks)) {
                    _tmpNumberOfTracks = null;
                } else {
                    _tmpNumberOfTracks = _cursor.getInt(_cursorIndexOfNumberOfTracks);
                }
                _item.setNumberOfTracks(_tmpNumberOfTracks);
                final Integer _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                }
                _item.setDuration(_tmpDuration);
                final Integer _tmpNumberOfFans;
                if (_cursor.isNull(_cursorIndexOfNumberOfFans)) {
                    _tmpNumberOfFans = null;
                } else {
                    _tmpNumberOfFans = _cursor.getInt(_cursorIndexOfNumberOfFans);
                }
                _item.setNumberOfFans(_tmpNumberOfFans);
                final Integer _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                }
                _item.setRating(_tmpRating);
                final String _tmpReleaseDate;
                _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
                _item.setReleaseDate(_tmpReleaseDate);
                final String _tmpRecordType;
                _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
                _item.setRecordType(_tmpRecordType);
                final Boolean _tmpAvailable;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAvailable)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAvailable);
                }
                // available uses the same 0/1 decoding as the other flags.
                if (_tmp_3 == null) {
                    _tmpAvailable = null;
                } else {
                    _tmpAvailable = _tmp_3 != 0;
                }
                _item.setAvailable(_tmpAvailable);
                final String _tmpTrackList;
                _tmpTrackList = _cursor.getString(_cursorIndexOfTrackList);
                _item.setTrackList(_tmpTrackList);
                final Boolean _tmpExplicitLyrics;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfExplicitLyrics)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfExplicitLyrics);
                }
                if (_tmp_4 == null) {
                    _tmpExplicitLyrics = null;
                } else {
                    _tmpExplicitLyrics = _tmp_4 != 0;
                }
                _item.setExplicitLyrics(_tmpExplicitLyrics);
                final Artist _tmpArtist;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfArtist);
                // Rows written by AlbumDao's insert adapter hold JSON built from the artist's id
                // and name, which AppUtils.parseSessionJson turns back into an Artist.
                _tmpArtist = AppUtils.parseSessionJson(_tmp_5);
                _item.setArtist(_tmpArtist);
                // Albums are added in the order the cursor returns rows.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a parse step throws mid-loop, in which
            // case the partial list is discarded.
            _cursor.close();
        }
    }

    /**
     * Returns the query to Room's shared pool only when the garbage collector finalizes this
     * callable, so the same query can serve repeated calls until then.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
