/*
 * Turns the rows returned by a prepared PlayList query into Playlist objects, in cursor order.
 * PlaylistDao.getPlaylists hands it a SELECT of the whole table and wraps it in a Maybe, so call()
 * runs once per subscription. Column indexes are resolved first, then each row is decoded field by
 * field. The cursor is closed in finally, and the pooled query goes back to Room only in
 * finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.Playlist;
import app.onesignal.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Decodes rows exactly as PlaylistListAltCallable and PlaylistByIdCallable do, so all three must
 * change together when a column is added.
 */
public class PlaylistListCallable implements Callable<List<Playlist>> {
    public final PlaylistDao dao;
    /**
     * Shared across subscriptions: every call() reruns this same query object.
     */
    public final RoomSQLiteQuery query;

    public PlaylistListCallable(PlaylistDao playlistDao, RoomSQLiteQuery query) {
        this.dao = playlistDao;
        this.query = query;
    }

    /**
     * Ties query.release() to garbage collection of this callable, so it runs at an unspecified time, or
     * never if the process ends first.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<Playlist> call() {
        // The database comes from the DAO's public field; false skips copying the cursor, and null
        // passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Lookups are by column name, so column order in the SELECT does not matter, but every
            // one of these names must be present or an exception is thrown.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int featuredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int lovedTrackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLovedTrack");
            int favoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int collaborativeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "collaborative");
            int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int trackCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nbTracks");
            int unseenTrackCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "unseenTrackCount");
            int fansColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fans");
            int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int shareColumn = CursorUtil.getColumnIndexOrThrow(cursor, "share");
            int pictureColumn = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
            int pictureSmallColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pictureSmall");
            int pictureMediumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pictureMedium");
            int pictureBigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pictureBig");
            int pictureXlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pictureXl");
            int checksumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
            int tracklistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tracklist");
            int creationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
            int creatorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            int tracksColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tracks");
            int publicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
            // Capacity is the row count from getCount(), so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Each moveToNext advances one row until it returns false; an empty table gives an
            // empty list, which the Maybe then emits as a value.
            while (cursor.moveToNext()) {
                Playlist playlist = new Playlist();
                playlist.setId(cursor.getString(idColumn));
                playlist.setTitle(cursor.getString(titleColumn));
                playlist.setDescription(cursor.getString(descriptionColumn));
                // isPublic starts null and is set only when its column is not NULL.
                Integer isPublic = null;
                // A flag cell of 0 reads as false and 1 as true, while NULL stays null, so the
                // three-state Boolean survives the round trip.
                Integer featured = cursor.isNull(featuredColumn) ? null : Integer.valueOf(cursor.getInt(featuredColumn));
                playlist.setFeatured(featured == null ? null : Boolean.valueOf(featured.intValue() != 0));
                playlist.setDuration(cursor.isNull(durationColumn) ? null : Integer.valueOf(cursor.getInt(durationColumn)));
                Integer lovedTrack = cursor.isNull(lovedTrackColumn) ? null : Integer.valueOf(cursor.getInt(lovedTrackColumn));
                playlist.setLovedTrack(lovedTrack == null ? null : Boolean.valueOf(lovedTrack.intValue() != 0));
                Integer favorite = cursor.isNull(favoriteColumn) ? null : Integer.valueOf(cursor.getInt(favoriteColumn));
                playlist.setFavorite(favorite == null ? null : Boolean.valueOf(favorite.intValue() != 0));
                Integer collaborative = cursor.isNull(collaborativeColumn) ? null : Integer.valueOf(cursor.getInt(collaborativeColumn));
                playlist.setCollaborative(collaborative == null ? null : Boolean.valueOf(collaborative.intValue() != 0));
                playlist.setRating(cursor.isNull(ratingColumn) ? null : Integer.valueOf(cursor.getInt(ratingColumn)));
                playlist.setTrackCount(cursor.isNull(trackCountColumn) ? null : Integer.valueOf(cursor.getInt(trackCountColumn)));
                // The isNull check keeps a NULL cell as null instead of a number.
                playlist.setUnseenTrackCount(cursor.isNull(unseenTrackCountColumn) ? null : Integer.valueOf(cursor.getInt(unseenTrackCountColumn)));
                playlist.setFanCount(cursor.isNull(fansColumn) ? null : Integer.valueOf(cursor.getInt(fansColumn)));
                playlist.setLink(cursor.getString(linkColumn));
                playlist.setShare(cursor.getString(shareColumn));
                playlist.setPicture(cursor.getString(pictureColumn));
                playlist.setPictureSmall(cursor.getString(pictureSmallColumn));
                playlist.setPictureMedium(cursor.getString(pictureMediumColumn));
                playlist.setPictureBig(cursor.getString(pictureBigColumn));
                playlist.setPictureXl(cursor.getString(pictureXlColumn));
                playlist.setChecksum(cursor.getString(checksumColumn));
                playlist.setTracklist(cursor.getString(tracklistColumn));
                playlist.setCreationDate(cursor.getString(creationDateColumn));
                // AppUtils parses the JSON in creator and tracks back into objects; Gson wrote it
                // in PlaylistDao's insertion adapter, with tracks limited to their @Expose fields.
                playlist.setCreator(AppUtils.parseUserProfile(cursor.getString(creatorColumn)));
                playlist.setTracks(AppUtils.parseTrackInfos(cursor.getString(tracksColumn)));
                if (!cursor.isNull(publicColumn)) {
                    isPublic = Integer.valueOf(cursor.getInt(publicColumn));
                }
                playlist.setPublic(isPublic != null ? Boolean.valueOf(isPublic.intValue() != 0) : null);
                // Rows are appended in the order the cursor returns them; the whole-table SELECT
                // from getPlaylists has no ORDER BY, so that order is SQLite's choice.
                arrayList.add(playlist);
            }
            return arrayList;
        } finally {
            // Runs whether decoding returns or throws, so a parse failure in AppUtils does not
            // leave the cursor open.
            cursor.close();
        }
    }
}
