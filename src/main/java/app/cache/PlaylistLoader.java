/*
 * Acts as the flatMap step for remote playlist fetches. A successful resource is re-emitted
 * unchanged. Any other status starts a lookup of the local PlayList table by the held playlist's
 * id, run on the IO scheduler and observed on the main thread. PlaylistCopyMapper then copies the
 * stored row's tracks onto the held playlist. The repository supplies the context used to reach
 * the database.
 */
package app.cache;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.data.dao.PlaylistByIdCallable;
import app.data.dao.PlaylistDao;
import app.model.BaseResource;
import app.model.Playlist;
import app.model.ResourceStatus;

import com.evderen.muzikna.repository.db.MusicDB;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class PlaylistLoader implements Function<BaseResource<Playlist>, Flowable<BaseResource<Playlist>>> {
    public final MusicRepository repository;
    public final Playlist playlist;

    public PlaylistLoader(MusicRepository repository, Playlist playlist) {
        this.repository = repository;
        this.playlist = playlist;
    }

    @Override
    public Flowable<BaseResource<Playlist>> apply(BaseResource<Playlist> resource) {
        Flowable<BaseResource<Playlist>> result;
        if (resource.status != ResourceStatus.SUCCESS) {
            // fall back to the playlist stored in the local database
            PlaylistDao playlistDao = (PlaylistDao) MusicDB.getInstance(
                    repository.context
            ).mediaItemDao();
            String entityId = playlist.getEntityId();
            // The query has a single argument slot. bindString takes no null, so a null id is
            // bound as SQL NULL instead, and "id=NULL" is never true in SQL, so that case matches
            // no row.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from PlayList where id=?", 1);
            if (entityId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, entityId);
            }
            PlaylistByIdCallable callable = new PlaylistByIdCallable(playlistDao, query);
            // PlaylistCopyMapper emits SUCCESS, so after this fallback the stream reports success
            // even though the remote call did not.
            result = RxRoom
                    .createSingle(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new PlaylistCopyMapper(playlist))
                    .toFlowable();

        } else {
            result = Flowable.just(resource);
        }
        return result;
    }

}
