package app.data.dao;

import android.database.Cursor;

import app.model.Album;
import app.onesignal.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of query into a new Album list sized to the row count. An empty result gives an
 * empty list, never null.
 */
public class AlbumLoader implements Callable<List<Album>> {
    public final AlbumDao source;
    public final l.z.h query;

    public AlbumLoader(AlbumDao source, l.z.h query) {
        this.source = source;
        this.query = query;
    }

    /**
     * This runs only when the garbage collector reclaims the loader. That happens at no fixed time
     * and not when call() finishes.
     */
    @Override
    public void finalize() {
        this.query.B();
    }

    @Override
    public List<Album> call() {
        Cursor cursor = l.z.p.b.b(this.source.__db, this.query, false, null);
        try {
            // Each index is resolved once by column name before the loop, so rows are read by
            // index only.
            int idIndex = l.x.m_2.f(cursor, "id");
            int titleIndex = l.x.m_2.f(cursor, "title");
            int yearIndex = l.x.m_2.f(cursor, "year");
            int featuredIndex = l.x.m_2.f(cursor, "featured");
            int favoriteIndex = l.x.m_2.f(cursor, "favorite");
            int upcIndex = l.x.m_2.f(cursor, "upc");
            int linkIndex = l.x.m_2.f(cursor, "link");
            int shareIndex = l.x.m_2.f(cursor, "share");
            int coverIndex = l.x.m_2.f(cursor, "cover");
            int coverSmallIndex = l.x.m_2.f(cursor, "coverSmall");
            int coverMediumIndex = l.x.m_2.f(cursor, "coverMedium");
            int coverBigIndex = l.x.m_2.f(cursor, "coverBig");
            int coverXlIndex = l.x.m_2.f(cursor, "coverXl");
            int genreIdIndex = l.x.m_2.f(cursor, "genreId");
            int genresIndex = l.x.m_2.f(cursor, "genres");
            int labelIndex = l.x.m_2.f(cursor, "label");
            int numberOfTracksIndex = l.x.m_2.f(cursor, "numberOfTracks");
            int durationIndex = l.x.m_2.f(cursor, "duration");
            int numberOfFansIndex = l.x.m_2.f(cursor, "numberOfFans");
            int ratingIndex = l.x.m_2.f(cursor, "rating");
            int releaseDateIndex = l.x.m_2.f(cursor, "releaseDate");
            int recordTypeIndex = l.x.m_2.f(cursor, "recordType");
            int availableIndex = l.x.m_2.f(cursor, "available");
            int trackListIndex = l.x.m_2.f(cursor, "trackList");
            int explicitLyricsIndex = l.x.m_2.f(cursor, "explicitLyrics");
            int artistIndex = l.x.m_2.f(cursor, "artist");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Album album = new Album();
                album.setId(cursor.getString(idIndex));
                album.setTitle(cursor.getString(titleIndex));
                // isNull is checked before getInt because getInt cannot tell a NULL column from 0.
                // NULL stays a null Integer.
                album.setYear(cursor.isNull(yearIndex) ? null : Integer.valueOf(cursor.getInt(yearIndex)));
                // Flags are stored as integers: any nonzero value is true (2 gives true), 0 is
                // false and NULL is null, so all three states survive.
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
                // genres and artist are kept as strings in the row and are converted through
                // AppUtils once per row.
                album.setGenres(AppUtils.parseTrackList(cursor.getString(genresIndex)));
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
                album.setArtist(AppUtils.parseTrackJson(cursor.getString(artistIndex)));
                arrayList.add(album);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when a setter or a parse throws partway
            // through the rows.
            cursor.close();
        }
    }
}
