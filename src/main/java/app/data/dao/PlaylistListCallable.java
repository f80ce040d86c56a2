package app.data.dao;

import android.database.Cursor;

import app.model.Playlist;
import app.onesignal.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of the given query into a list of Playlist objects, reversing the binding done
 * in PlaylistDao's insertion adapter.
 */
public class PlaylistListCallable implements Callable {
    public final PlaylistDao dao;
    public final l.z.h query;

    public PlaylistListCallable(PlaylistDao playlistDao, l.z.h query) {
        this.dao = playlistDao;
        this.query = query;
    }

    /**
     * Ties query.B() to garbage collection of this callable, so it runs at an unspecified time, or
     * never if the process ends first.
     */
    @Override
    public void finalize() {
        this.query.B();
    }

    @Override
    public Object call() {
        Cursor cursor = l.z.p.b.b(this.dao.database, this.query, false, null);
        try {
            // Columns are looked up by name, so the SELECT may list them in any order, but each
            // name must match a column name used by the INSERT.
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
            // Sized from getCount() up front. A query with no rows gives an empty list, not an
            // exception.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Playlist playlist = new Playlist();
                playlist.setId(cursor.getString(idColumn));
                playlist.setTitle(cursor.getString(titleColumn));
                playlist.setDescription(cursor.getString(descriptionColumn));
                Integer isPublic = null;
                // isNull is checked before getInt so a NULL flag stays null instead of becoming
                // whatever getInt returns for it.
                Integer featured = cursor.isNull(featuredColumn) ? null : Integer.valueOf(cursor.getInt(featuredColumn));
                // Any nonzero value means true: a stored 1 or 2 reads as true and 0 as false.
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
                // creator and tracks hold JSON text written by PlaylistDao and are parsed once per
                // row inside the cursor loop.
                playlist.setCreator(AppUtils.parseSessionJson(cursor.getString(creatorColumn)));
                playlist.setTracks(AppUtils.parseTrackInfos(cursor.getString(tracksColumn)));
                if (!cursor.isNull(publicColumn)) {
                    isPublic = Integer.valueOf(cursor.getInt(publicColumn));
                }
                playlist.setPublic(isPublic != null ? Boolean.valueOf(isPublic.intValue() != 0) : null);
                arrayList.add(playlist);
            }
            return arrayList;
        } finally {
            // Closed in the finally so the cursor is released even when a parse or a setter throws
            // partway through the rows.
            cursor.close();
        }
    }
}
