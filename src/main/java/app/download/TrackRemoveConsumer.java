package app.download;

import app.data.dao.AlbumDao;
import app.data.dao.AlbumDao_Impl;
import app.model.Album;
import app.model.TrackDraft;

import com.evderen.muzikna.repository.db.MusicDB;

import java.util.List;
import java.util.Objects;

import l.b0.a.f.f;

public final class TrackRemoveConsumer implements q.a.v.e {
    public final DownloadHelper helper;
    public final Album playlist;

    public TrackRemoveConsumer(DownloadHelper helper, Album playlist) {
        this.helper = helper;
        this.playlist = playlist;
    }


    /**
     * Files and tasks for each draft go first, then the album row; if a removal throws, the row
     * stays.
     */
    @Override
    public final void accept(Object o) {
        DownloadHelper helper = this.helper;
        Album playlist = this.playlist;
        List<TrackDraft> list = (List) o;
        Objects.requireNonNull(helper);
        for (TrackDraft draft : list) {
            helper.removeTrack(draft.toTrack());
        }
        AlbumDao albumDao = MusicDB.getInstance(helper.context).searchHistoryDao();
        String entityId = playlist.getEntityId();
        // The cast assumes MusicDB hands back AlbumDao_Impl; any other implementation throws
        // ClassCastException.
        AlbumDao_Impl albumDao_Impl = (AlbumDao_Impl) albumDao;
        albumDao_Impl.database.b();
        f acquire = albumDao_Impl.deleteByIdUpdater.a();
        // A null entity id is bound as SQL NULL instead of failing.
        if (entityId == null) {
            acquire.f.bindNull(1);
        } else {
            acquire.f.bindString(1, entityId);
        }
        albumDao_Impl.database.c();
        try {
            acquire.d();
            albumDao_Impl.database.l();
        } finally {
            albumDao_Impl.database.g();
            albumDao_Impl.deleteByIdUpdater.c(acquire);
        }
    }
}
