package app.data.dao;

import com.google.gson.internal.Excluder;

import app.model.Creator;
import app.model.Playlist;
import app.model.Track;

import c.h.d.k;
import c.h.d.l_2;

import java.util.List;

/**
 * Writes Playlist rows into the PlayList table and holds the SQL for the statements that the
 * callables in this package run against the same database.
 */
public final class PlaylistDao implements PlaylistStore {
    public final l.z.f database;
    public final l.z.b<Playlist> insertionAdapter;
    public final l.z.m_2 deleteAllStatement;
    public final l.z.m_2 setFavoriteStatement;
    public final l.z.m_2 deleteByIdStatement;

    public PlaylistDao(l.z.f database) {
        this.database = database;
        // Binds one Playlist to the 25 placeholders of the INSERT below. Each bind index is the
        // 1-based position of its column in the column list, so adding, removing or reordering a
        // column means changing the SQL and every later index together.
        insertionAdapter = new l.z.b(database) {
            @Override
            public void d(l.b0.a.f.f statement, Object item) {
                // Every nullable field binds SQL NULL rather than a default, so a missing value
                // reads back as null and not as 0 or an empty string.
                Playlist playlist = (Playlist) item;
                if (playlist.getId() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, playlist.getId());
                }
                if (playlist.getTitle() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, playlist.getTitle());
                }
                if (playlist.getDescription() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, playlist.getDescription());
                }
                // Declared here but filled only at the end, because isPublic is the 25th and last
                // column in the list.
                Integer isPublic = null;
                // Booleans are stored as integers: true binds 1, false binds 0 and null binds
                // NULL. The readers map any nonzero value back to true.
                Integer featured = playlist.getFeatured() == null ? null : Integer.valueOf(playlist.getFeatured().booleanValue() ? 1 : 0);
                if (featured == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindLong(4, featured.intValue());
                }
                if (playlist.getDuration() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindLong(5, playlist.getDuration().intValue());
                }
                Integer lovedTrack = playlist.getLovedTrack() == null ? null : Integer.valueOf(playlist.getLovedTrack().booleanValue() ? 1 : 0);
                if (lovedTrack == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindLong(6, lovedTrack.intValue());
                }
                Integer favorite = playlist.getFavorite() == null ? null : Integer.valueOf(playlist.getFavorite().booleanValue() ? 1 : 0);
                if (favorite == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindLong(7, favorite.intValue());
                }
                Integer collaborative = playlist.getCollaborative() == null ? null : Integer.valueOf(playlist.getCollaborative().booleanValue() ? 1 : 0);
                if (collaborative == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindLong(8, collaborative.intValue());
                }
                if (playlist.getRating() == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindLong(9, playlist.getRating().intValue());
                }
                if (playlist.getTrackCount() == null) {
                    statement.f.bindNull(10);
                } else {
                    statement.f.bindLong(10, playlist.getTrackCount().intValue());
                }
                if (playlist.getUnseenTrackCount() == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindLong(11, playlist.getUnseenTrackCount().intValue());
                }
                if (playlist.getFanCount() == null) {
                    statement.f.bindNull(12);
                } else {
                    statement.f.bindLong(12, playlist.getFanCount().intValue());
                }
                if (playlist.getLink() == null) {
                    statement.f.bindNull(13);
                } else {
                    statement.f.bindString(13, playlist.getLink());
                }
                if (playlist.getShare() == null) {
                    statement.f.bindNull(14);
                } else {
                    statement.f.bindString(14, playlist.getShare());
                }
                if (playlist.getPicture() == null) {
                    statement.f.bindNull(15);
                } else {
                    statement.f.bindString(15, playlist.getPicture());
                }
                if (playlist.getPictureSmall() == null) {
                    statement.f.bindNull(16);
                } else {
                    statement.f.bindString(16, playlist.getPictureSmall());
                }
                if (playlist.getPictureMedium() == null) {
                    statement.f.bindNull(17);
                } else {
                    statement.f.bindString(17, playlist.getPictureMedium());
                }
                if (playlist.getPictureBig() == null) {
                    statement.f.bindNull(18);
                } else {
                    statement.f.bindString(18, playlist.getPictureBig());
                }
                if (playlist.getPictureXl() == null) {
                    statement.f.bindNull(19);
                } else {
                    statement.f.bindString(19, playlist.getPictureXl());
                }
                if (playlist.getChecksum() == null) {
                    statement.f.bindNull(20);
                } else {
                    statement.f.bindString(20, playlist.getChecksum());
                }
                if (playlist.getTracklist() == null) {
                    statement.f.bindNull(21);
                } else {
                    statement.f.bindString(21, playlist.getTracklist());
                }
                if (playlist.getCreationDate() == null) {
                    statement.f.bindNull(22);
                } else {
                    statement.f.bindString(22, playlist.getCreationDate());
                }
                Creator creator = playlist.getCreator();
                // The creator is stored as JSON text, and the readers rebuild it with
                // AppUtils.parseSessionJson, so both sides must agree on the format.
                String creatorJson = new k().k(creator);
                if (creatorJson == null) {
                    statement.f.bindNull(23);
                } else {
                    statement.f.bindString(23, creatorJson);
                }
                // The tracks are stored as JSON text and read back with AppUtils.parseTrackInfos,
                // so a change in how tracks serialize must be matched there.
                List<Track> tracks = playlist.getTracks();
                // tracks are serialized with a copy of the builder's excluder that has flag j set
                l_2 builder = new l_2();
                // Setting j on a clone leaves the excluder the builder started with unchanged. A
                // fresh builder is made on every bind, so nothing carries over between rows.
                Excluder excluder = builder.a.clone();
                excluder.j = true;
                builder.a = excluder;
                String tracksJson = builder.a().k(tracks);
                if (tracksJson == null) {
                    statement.f.bindNull(24);
                } else {
                    statement.f.bindString(24, tracksJson);
                }
                if (playlist.getPublic() != null) {
                    isPublic = Integer.valueOf(playlist.getPublic().booleanValue() ? 1 : 0);
                }
                if (isPublic == null) {
                    statement.f.bindNull(25);
                } else {
                    statement.f.bindLong(25, isPublic.intValue());
                }
            }

            @Override
            public String b() {
                // With OR REPLACE, a row that clashes on a unique or primary key is deleted and
                // this one is inserted in its place. Re-inserting a playlist therefore overwrites
                // all 25 columns, favorite included, instead of failing.
                return "INSERT OR REPLACE INTO `PlayList` (`id`,`title`,`description`,`featured`,`duration`,`isLovedTrack`,`favorite`,`collaborative`,`rating`,`nbTracks`,`unseenTrackCount`,`fans`,`link`,`share`,`picture`,`pictureSmall`,`pictureMedium`,`pictureBig`,`pictureXl`,`checksum`,`tracklist`,`creationDate`,`creator`,`tracks`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteAllStatement = new l.z.m_2(database) {
            @Override
            public String b() {
                return "DELETE FROM PlayList";
            }
        };
        setFavoriteStatement = new l.z.m_2(database) {
            @Override
            public String b() {
                // The placeholder order is favorite first, then id. SetFavoriteCallable binds the
                // values in that order.
                return "UPDATE PlayList SET favorite = ? WHERE id = ? ";
            }
        };
        deleteByIdStatement = new l.z.m_2(database) {
            @Override
            public String b() {
                return "DELETE FROM PlayList WHERE id=?";
            }
        };
    }

    /**
     * l() is reached only when e(playlist) returns normally, and g() runs in the finally whether
     * or not either call throws. Keep that order when adding steps.
     */
    public void insert(Playlist playlist) {
        database.b();
        database.c();
        try {
            insertionAdapter.e(playlist);
            database.l();
        } finally {
            database.g();
        }
    }
}
