/*
 * Runs a caller-supplied Room query and turns every row of its result into an Album. The
 * constructor takes the DAO whose database the query runs against and an already-bound
 * RoomSQLiteQuery. call() can run that same query any number of times, and each run opens and
 * closes its own cursor, until finalize() returns the query to Room's pool. Each run looks up
 * column positions by name once, then copies each row field by field. SQL NULL stays null and
 * integer flags become Booleans.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.Album;
import app.onesignal.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AlbumLoader implements Callable<List<Album>> {
    /**
     * Only the database field of this DAO is used, as the database the cursor is opened on.
     */
    public final AlbumDao source;
    /**
     * Owned by this loader once constructed. It is released only in finalize(), so it must stay
     * bound and unreleased for as long as call() may still run.
     */
    public final RoomSQLiteQuery query;

    public AlbumLoader(AlbumDao source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    /**
     * Releasing on garbage collection rather than at the end of call() is what lets call() repeat
     * the same bound query.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<Album> call() {
        // Opens the cursor with no cancellation signal. The finally below closes it on every exit,
        // including when a column lookup throws.
        Cursor cursor = DBUtil.query(this.source.database, this.query, false, null);
        try {
            // Each lookup throws if the result has no column of that name, so the query must
            // select all 26 columns named here. A missing column fails the whole call rather than
            // leaving a field unset.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
            int featuredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int upcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upc");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int shareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share");
            int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int coverSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverSmall");
            int coverMediumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverMedium");
            int coverBigIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverBig");
            int coverXlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverXl");
            int genreIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genreId");
            int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int numberOfTracksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfTracks");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int numberOfFansIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfFans");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int recordTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordType");
            int availableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "available");
            int trackListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackList");
            int explicitLyricsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "explicitLyrics");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            // Sized to the row count up front. An empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Album album = new Album();
                album.setId(cursor.getString(idIndex));
                album.setTitle(cursor.getString(titleIndex));
                // The isNull check keeps a NULL year as null; getInt alone would turn it into 0.
                // genreId and the counts below use the same pattern.
                album.setYear(cursor.isNull(yearIndex) ? null : Integer.valueOf(cursor.getInt(yearIndex)));
                // Flags are stored as integers. NULL stays null, 0 becomes false, and any other
                // value, for example 1 or 2, becomes true. favorite, available and explicitLyrics
                // follow the same rule.
                Integer num = cursor.isNull(featuredIndex) ? null : Integer.valueOf(cursor.getInt(featuredIndex));
                album.setFeatured(num == null ? null : Boolean.valueOf(num.intValue() != 0));
                Integer num2 = cursor.isNull(favoriteIndex) ? null : Integer.valueOf(cursor.getInt(favoriteIndex));
                album.setFavorite(num2 == null ? null : Boolean.valueOf(num2.intValue() != 0));
                album.setUpc(cursor.getString(upcIndex));
                album.setLink(cursor.getString(linkIndex));
                album.setShare(cursor.getString(shareIndex));
                album.setCover(cursor.getString(coverIndex));
                album.setCoverSmall(cursor.getString(coverSmallIndex));
                album.setCoverMedium(cursor.getString(coverMediumIndex));
                album.setCoverBig(cursor.getString(coverBigIndex));
                album.setCoverXl(cursor.getString(coverXlIndex));
                album.setGenreId(cursor.isNull(genreIdIndex) ? null : Integer.valueOf(cursor.getInt(genreIdIndex)));
                // genres is stored as text and rebuilt into category items by AppUtils. artist, at
                // the end of the row, is likewise rebuilt from its stored text.
                album.setGenres(AppUtils.parseCategoryItems(cursor.getString(genresIndex)));
                album.setLabel(cursor.getString(labelIndex));
                album.setNumberOfTracks(cursor.isNull(numberOfTracksIndex) ? null : Integer.valueOf(cursor.getInt(numberOfTracksIndex)));
                album.setDuration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                album.setNumberOfFans(cursor.isNull(numberOfFansIndex) ? null : Integer.valueOf(cursor.getInt(numberOfFansIndex)));
                album.setRating(cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex)));
                album.setReleaseDate(cursor.getString(releaseDateIndex));
                album.setRecordType(cursor.getString(recordTypeIndex));
                Integer num3 = cursor.isNull(availableIndex) ? null : Integer.valueOf(cursor.getInt(availableIndex));
                album.setAvailable(num3 == null ? null : Boolean.valueOf(num3.intValue() != 0));
                album.setTrackList(cursor.getString(trackListIndex));
                Integer num4 = cursor.isNull(explicitLyricsIndex) ? null : Integer.valueOf(cursor.getInt(explicitLyricsIndex));
                album.setExplicitLyrics(num4 == null ? null : Boolean.valueOf(num4.intValue() != 0));
                album.setArtist(AppUtils.parseSessionJson(cursor.getString(artistIndex)));
                arrayList.add(album);
            }
            // Rows come back in the order the query's cursor yields them.
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
