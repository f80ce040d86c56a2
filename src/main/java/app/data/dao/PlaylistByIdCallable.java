package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.model.Playlist;
import app.onesignal.util.AppUtils;

import java.util.concurrent.Callable;

/**
 * Reads a single Playlist for the given query. Unlike the list callables, an empty result is an
 * error here rather than an empty value.
 */
public class PlaylistByIdCallable implements Callable {
    public final PlaylistDao dao;
    public final l.z.h query;

    public PlaylistByIdCallable(PlaylistDao playlistDao, l.z.h query) {
        this.dao = playlistDao;
        this.query = query;
    }

    /**
     * query.B() is tied to garbage collection of this callable, so it runs at an unspecified time
     * or not at all.
     */
    @Override
    public void finalize() {
        this.query.B();
    }

    @Override
    public Object call() {
        Cursor cursor = l.z.p.b.b(this.dao.database, this.query, false, null);
        try {
            // Columns are found by name, so the SELECT may order them freely, but every name must
            // match a column used by the INSERT in PlaylistDao.
            int idColumn = l.x.m_2.f(cursor, "id");
            int titleColumn = l.x.m_2.f(cursor, "title");
            int descriptionColumn = l.x.m_2.f(cursor, "description");
            int featuredColumn = l.x.m_2.f(cursor, "featured");
            int durationColumn = l.x.m_2.f(cursor, "duration");
            int lovedTrackColumn = l.x.m_2.f(cursor, "isLovedTrack");
            int favoriteColumn = l.x.m_2.f(cursor, "favorite");
            int collaborativeColumn = l.x.m_2.f(cursor, "collaborative");
            int ratingColumn = l.x.m_2.f(cursor, "rating");
            int trackCountColumn = l.x.m_2.f(cursor, "nbTracks");
            int unseenTrackCountColumn = l.x.m_2.f(cursor, "unseenTrackCount");
            int fansColumn = l.x.m_2.f(cursor, "fans");
            int linkColumn = l.x.m_2.f(cursor, "link");
            int shareColumn = l.x.m_2.f(cursor, "share");
            int pictureColumn = l.x.m_2.f(cursor, "picture");
            int pictureSmallColumn = l.x.m_2.f(cursor, "pictureSmall");
            int pictureMediumColumn = l.x.m_2.f(cursor, "pictureMedium");
            int pictureBigColumn = l.x.m_2.f(cursor, "pictureBig");
            int pictureXlColumn = l.x.m_2.f(cursor, "pictureXl");
            int checksumColumn = l.x.m_2.f(cursor, "checksum");
            int tracklistColumn = l.x.m_2.f(cursor, "tracklist");
            int creationDateColumn = l.x.m_2.f(cursor, "creationDate");
            int creatorColumn = l.x.m_2.f(cursor, "creator");
            int tracksColumn = l.x.m_2.f(cursor, "tracks");
            int publicColumn = l.x.m_2.f(cursor, "isPublic");
            Playlist playlist = null;
            // Only the first row is mapped. Any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                Playlist found = new Playlist();
                found.setId(cursor.getString(idColumn));
                found.setTitle(cursor.getString(titleColumn));
                found.setDescription(cursor.getString(descriptionColumn));
                Integer isPublic = null;
                // isNull is tested before getInt so a NULL flag becomes null, and any nonzero
                // value becomes true.
                Integer featured = cursor.isNull(featuredColumn) ? null : Integer.valueOf(cursor.getInt(featuredColumn));
                found.setFeatured(featured == null ? null : Boolean.valueOf(featured.intValue() != 0));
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
                // creator and tracks are JSON text and are decoded with the same AppUtils helpers
                // the list readers use.
                found.setCreator(AppUtils.parseSessionJson(cursor.getString(creatorColumn)));
                found.setTracks(AppUtils.parseTrackInfos(cursor.getString(tracksColumn)));
                if (!cursor.isNull(publicColumn)) {
                    isPublic = Integer.valueOf(cursor.getInt(publicColumn));
                }
                found.setPublic(isPublic != null ? Boolean.valueOf(isPublic.intValue() != 0) : null);
                playlist = found;
            }
            // Zero rows throws EmptyResultSetException with query.g in the message, so callers get
            // an error and never a null playlist.
            if (playlist != null) {
                return playlist;
            }
            throw new EmptyResultSetException("Query returned empty result set: " + this.query.g);
        } finally {
            // The cursor is closed even when the empty-result exception is thrown.
            cursor.close();
        }
    }
}
