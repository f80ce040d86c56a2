/*
 * Removes an album's downloads. Each TrackDraft in the received list has its files, tasks and row
 * cleared through removeTrack, and then the album row is deleted by entity id using the DAO's
 * shared prepared statement directly.
 */
package app.download;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.AlbumDao;
import app.model.Album;
import app.model.TrackDraft;

import com.evderen.muzikna.repository.db.MusicDB;

import java.util.List;
import java.util.Objects;

public final class TrackRemoveConsumer implements io.reactivex.functions.Consumer {
    public final DownloadHelper helper;
    public final Album playlist;

    public TrackRemoveConsumer(DownloadHelper helper, Album playlist) {
        this.helper = helper;
        this.playlist = playlist;
    }


    @Override
    public final void accept(Object o) {
        DownloadHelper helper = this.helper;
        Album playlist = this.playlist;
        List<TrackDraft> list = (List) o;
        Objects.requireNonNull(helper);
        for (TrackDraft draft : list) {
            helper.removeTrack(draft.toTrack());
        }
        AlbumDao albumDao = MusicDB.getInstance(helper.context).albumDao();
        String entityId = playlist.getEntityId();
        AlbumDao albumDao_Impl = albumDao;
        albumDao_Impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = albumDao_Impl.deleteByIdUpdater.acquire();
        // A null entity id is bound as SQL NULL instead of a string.
        if (entityId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, entityId);
        }
        // Without setTransactionSuccessful, endTransaction rolls the delete back. The finally
        // block always ends the transaction and returns the statement to the DAO for reuse, even
        // when the update throws.
        albumDao_Impl.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            albumDao_Impl.database.setTransactionSuccessful();
        } finally {
            albumDao_Impl.database.endTransaction();
            albumDao_Impl.deleteByIdUpdater.release(acquire);
        }
    }
}
