/*
 * Runs one of three removal jobs on the target, chosen by kind. Kind 0 removes a single track.
 * Kind 1 removes every track of a playlist and then deletes the playlist row. Kind 2 looks up an
 * album's synced download items and hands them to a removal consumer. Any other kind throws
 * NullPointerException through throw null.
 */
package unnamed;

import app.data.dao.PlaylistDao;
import app.download.DownloadHelper;
import app.download.ErrorConsumer;
import app.download.TrackRemoveConsumer;
import app.model.Album;
import app.model.Playlist;
import app.model.Track;

import com.evderen.muzikna.repository.db.MusicDB;

import java.util.Objects;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.internal.functions.Functions;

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
                for (Track track : playlist.getTracks()) {
                    downloadHelper.removeTrack(track);
                }
                // The dao is cast to PlaylistDao so its shared delete statement and database can
                // be driven by hand rather than through a dao method.
                Object mediaItemDao = MusicDB.getInstance(downloadHelper.context).mediaItemDao();
                String entityId = playlist.getEntityId();
                PlaylistDao mediaItemDaoImpl = (PlaylistDao) mediaItemDao;
                // Deletes the playlist by id inside a transaction
                mediaItemDaoImpl.database.assertNotMainThread();
                SupportSQLiteStatement statement = mediaItemDaoImpl.deleteByIdStatement.acquire();
                // Index 1 fills the statement's placeholder; a null id goes through bindNull
                // because bindString is not used for null.
                if (entityId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entityId);
                }
                mediaItemDaoImpl.database.beginTransaction();
                // On failure the statement is released before rethrowing; after success it is
                // released too.
                try {
                    statement.executeUpdateDelete();
                    mediaItemDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    mediaItemDaoImpl.database.endTransaction();
                    mediaItemDaoImpl.deleteByIdStatement.release(statement);
                    throw e;
                }
                mediaItemDaoImpl.database.endTransaction();
                mediaItemDaoImpl.deleteByIdStatement.release(statement);
            } else if (i == 2) {
                DownloadHelper downloadHelper = DownloadHelper.instance;
                Album album = (Album) this.target;
                // The lookup is asynchronous. Found items reach TrackRemoveConsumer later, errors
                // reach ErrorConsumer, and the returned disposable is not kept, so run returns
                // before anything is removed.
                MusicDB.getInstance(downloadHelper.context).syncedDownloadItemsDao().getByAlbumId(album.getEntityId()).doOnError(Throwable::getMessage)
                        .subscribe(new TrackRemoveConsumer(downloadHelper, album), ErrorConsumer.INSTANCE, Functions.EMPTY_ACTION);
            } else {
                throw null;
            }
        } else {
            // Kind 0 casts target to Track, so any other target type fails with
            // ClassCastException.
            DownloadHelper.instance.removeTrack((Track) this.target);
        }
    }
}
