package unnamed;

import app.data.dao.PlaylistDao;
import app.data.dao.PlaylistDao_Impl;
import app.download.DownloadHelper;
import app.download.ErrorConsumer;
import app.download.TrackRemoveConsumer;
import app.model.Album;
import app.model.Playlist;
import app.model.Track;

import com.evderen.muzikna.repository.db.MusicDB;

import java.util.Objects;

import l.z.m_2;

/**
 * Kind picks what to remove from downloads: 0 one track, 1 a playlist with its tracks and its
 * database row, 2 an album's tracks looked up in the database. Other kinds throw
 * NullPointerException.
 */
public final class DatabaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public DatabaseTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                DownloadHelper downloadHelper = DownloadHelper.instance;
                Playlist playlist = (Playlist) this.target;
                Objects.requireNonNull(downloadHelper);
                // Tracks are removed before the playlist row, so if a removal throws, the row
                // stays.
                for (Track track : playlist.getTracks()) {
                    downloadHelper.removeTrack(track);
                }
                PlaylistDao mediaItemDao = MusicDB.getInstance(downloadHelper.context).mediaItemDao();
                String entityId = playlist.getEntityId();
                PlaylistDao_Impl mediaItemDaoImpl = (PlaylistDao_Impl) mediaItemDao;
                // Deletes the playlist by id inside a transaction
                mediaItemDaoImpl.database.b();
                l.b0.a.f.f statement = mediaItemDaoImpl.deleteByIdStatement.a();
                if (entityId == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, entityId);
                }
                mediaItemDaoImpl.database.c();
                // On failure the statement is released before rethrowing. After success it is
                // freed by clearing the in-use flag, but only when it is the shared cached
                // statement.
                try {
                    statement.d();
                    mediaItemDaoImpl.database.l();
                } catch (Throwable e) {
                    mediaItemDaoImpl.database.g();
                    mediaItemDaoImpl.deleteByIdStatement.c(statement);
                    throw e;
                }
                mediaItemDaoImpl.database.g();
                m_2 deleteStatement = mediaItemDaoImpl.deleteByIdStatement;
                if (statement == deleteStatement.c) {
                    deleteStatement.a.set(false);
                }
            } else if (i == 2) {
                DownloadHelper downloadHelper = DownloadHelper.instance;
                Album album = (Album) this.target;
                // Removal happens in TrackRemoveConsumer for each result, and failures go to
                // ErrorConsumer instead of out of run().
                MusicDB.getInstance(downloadHelper.context).syncedDownloadItemsDao().getAlbumTracks(album.getEntityId()).c(Throwable::getMessage)
                        .j(new TrackRemoveConsumer(downloadHelper, album), ErrorConsumer.INSTANCE, q.a.w.b.a_2.c_4);
            } else {
                throw null;
            }
        } else {
            DownloadHelper.instance.removeTrack((Track) this.target);
        }
    }
}
