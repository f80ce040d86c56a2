/*
 * Runs a prepared single-playlist SELECT against the DAO's database and turns the first result row
 * into a Playlist. call() looks up every column index by name and reads the row when there is one.
 * It closes the cursor once it is open, whether the read returns or throws, and finalize() later
 * hands the query back to Room. PlaylistDao.playlist builds the query with the id bound, calls
 * call() directly and turns the empty-result exception into null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EmptyResultSetException;

import app.model.Playlist;
import app.onesignal.util.AppUtils;

import java.util.concurrent.Callable;

/**
 * Holds the bound query rather than the id, so every call() replays that same query until
 * finalize() releases it.
 */
public class PlaylistByIdCallable implements Callable<Playlist> {
    public final PlaylistDao dao;
    /**
     * Expected to select PlayList rows; each column named in call() must be in its result set.
     */
    public final RoomSQLiteQuery query;

    public PlaylistByIdCallable(PlaylistDao playlistDao, RoomSQLiteQuery query) {
        this.dao = playlistDao;
        this.query = query;
    }

    /**
     * query.release() is tied to garbage collection of this callable, so it runs at an unspecified time
     * or not at all.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public Playlist call() {
        // The false argument asks Room not to copy the result into an in-memory cursor, and no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Each lookup throws if its column is absent, so a result set missing any of these 25
            // names fails here before any row is read.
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
            // Stays null unless the cursor has a row; the check below turns that case into the
            // exception.
            Playlist playlist = null;
            // Only the first row is read; any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                Playlist found = new Playlist();
                found.setId(cursor.getString(idColumn));
                found.setTitle(cursor.getString(titleColumn));
                found.setDescription(cursor.getString(descriptionColumn));
                // isPublic is filled further down, and only when its column holds a value.
                Integer isPublic = null;
                // Flag columns are stored as integers: SQL NULL stays null, 0 becomes false and
                // any other number becomes true, so a stored 2 reads back as true.
                Integer featured = cursor.isNull(featuredColumn) ? null : Integer.valueOf(cursor.getInt(featuredColumn));
                found.setFeatured(featured == null ? null : Boolean.valueOf(featured.intValue() != 0));
                // Numeric columns keep null for SQL NULL rather than becoming a number, since the
                // setters take Integer.
                found.setDuration(cursor.isNull(durationColumn) ? null : Integer.valueOf(cursor.getInt(durationColumn)));
                Integer lovedTrack = cursor.isNull(lovedTrackColumn) ? null : Integer.valueOf(cursor.getInt(lovedTrackColumn));
                found.setLovedTrack(lovedTrack == null ? null : Boolean.valueOf(lovedTrack.intValue() != 0));
                Integer favorite = cursor.isNull(favoriteColumn) ? null : Integer.valueOf(cursor.getInt(favoriteColumn));
                found.setFavorite(favorite == null ? null : Boolean.valueOf(favorite.intValue() != 0));
                Integer collaborative = cursor.isNull(collaborativeColumn) ? null : Integer.valueOf(cursor.getInt(collaborativeColumn));
                found.setCollaborative(collaborative == null ? null : Boolean.valueOf(collaborative.intValue() != 0));
                found.setRating(cursor.isNull(ratingColumn) ? null : Integer.valueOf(cursor.getInt(ratingColumn)));
                found.setTrackCount(cursor.isNull(trackCountColumn) ? null : Integer.valueOf(cursor.getInt(trackCountColumn)));
                found.setUnseenTrackCount(cursor.isNull(unseenTrackCountColumn) ? null : Integer.valueOf(cursor.getInt(unseenTrackCountColumn)));
                found.setFanCount(cursor.isNull(fansColumn) ? null : Integer.valueOf(cursor.getInt(fansColumn)));
                // Text columns are copied as read, with no null check of their own.
                found.setLink(cursor.getString(linkColumn));
                found.setShare(cursor.getString(shareColumn));
                found.setPicture(cursor.getString(pictureColumn));
                found.setPictureSmall(cursor.getString(pictureSmallColumn));
                found.setPictureMedium(cursor.getString(pictureMediumColumn));
                found.setPictureBig(cursor.getString(pictureBigColumn));
                found.setPictureXl(cursor.getString(pictureXlColumn));
                found.setChecksum(cursor.getString(checksumColumn));
                found.setTracklist(cursor.getString(tracklistColumn));
                found.setCreationDate(cursor.getString(creationDateColumn));
                // creator and tracks hold JSON text written by the insertion adapter in
                // PlaylistDao, and AppUtils turns it back into objects here.
                found.setCreator(AppUtils.parseUserProfile(cursor.getString(creatorColumn)));
                found.setTracks(AppUtils.parseTrackInfos(cursor.getString(tracksColumn)));
                if (!cursor.isNull(publicColumn)) {
                    isPublic = Integer.valueOf(cursor.getInt(publicColumn));
                }
                // Same 0, nonzero and NULL decoding as the other flags, written with an if instead
                // of a ternary.
                found.setPublic(isPublic != null ? Boolean.valueOf(isPublic.intValue() != 0) : null);
                playlist = found;
            }
            // Zero rows throws EmptyResultSetException with the query SQL in the message, so callers get
            // an error and never a null playlist.
            if (playlist != null) {
                return playlist;
            }
            throw new EmptyResultSetException("Query returned empty result set: " + this.query.getSql());
        } finally {
            // Closing in finally frees the cursor on both the return and the throw paths; the
            // query itself is not released here.
            cursor.close();
        }
    }
}
