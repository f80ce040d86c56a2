/*
 * Reaches favorites and playlists from both the network and local storage. Favorite add and
 * removal post a JSON body with the entity's type and id, run on the IO scheduler and deliver on
 * the main thread. Each emission then goes to an event consumer and to a consumer that, on
 * success, calls updateLocal to set or clear the stored flag. fetchPlaylist picks a source from
 * the playlist's reserved id: chart tracks, the local downloads table, the user's played tracks,
 * an album by the creator's id, or otherwise a remote fetch with a database fallback through
 * PlaylistLoader.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import app.auth.SessionManager;
import app.cache.auth.MusicApiClient;
import app.cache.auth.SuccessEventConsumer;
import app.cache.auth.UnfavoriteSuccessConsumer;
import app.data.dao.AlbumDao;
import app.data.dao.PlaylistDao;
import app.data.dao.SetFavoriteCallable;
import app.data.dao.UpdateFavoriteCallable;
import app.model.Album;
import app.model.BaseResource;
import app.model.Playlist;
import app.model.ResourceStatus;
import app.model.Track;
import app.model.TrackDraft;
import app.model.base.MediaEntity;

import com.google.gson.JsonObject;
import com.evderen.muzikna.R;
import com.evderen.muzikna.repository.db.MusicDB;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

public class MusicRepository {

    /**
     * Used to reach the database singleton and to resolve localized strings. It must be set before
     * updateLocal, createDownloadPlaylist or the downloads branch of fetchPlaylist runs.
     */
    public Context context;
    public MusicRepository(Context context) {
        this.context = context;
    }

    /**
     * getInstance returns whatever is stored here. This class never assigns it itself, so callers
     * get null unless it was set beforehand.
     */
    public static MusicRepository instance;

    public static MusicRepository getInstance() {
        return instance;
    }

    /**
     * Builds the in-memory downloads playlist. Its id is the same reserved value that
     * fetchPlaylist routes to the downloads table. It starts with a non-null empty track list and
     * a title taken from string resources.
     */
    public final Playlist createDownloadPlaylist() {
        Playlist playlist = new Playlist("-3882");
        playlist.setPicture("https://cdn.example/massets/86a35d4e8e0b4268b239dc8a2e5a17b1.jpg");
        playlist.setPictureSmall("https://cdn.example/massets/86a35d4e8e0b4268b239dc8a2e5a17b1.jpg");
        playlist.setTracks(new ArrayList<>());
        playlist.setTitle(context.getString(R.string.title_all_download_playlist));
        return playlist;
    }

    /**
     * Chooses the DAO by runtime type: albums use the album DAO, playlists use the media item DAO,
     * and any other entity is ignored. The Maybe is subscribed with no scheduler, so the callable
     * runs synchronously on the calling thread.
     */
    public final void updateLocal(
            final MediaEntity entity,
            final boolean favorite
    ) {
        if (entity instanceof Album) {
            AlbumDao albumDao = (AlbumDao) MusicDB.getInstance(context).albumDao();
            String entityId = entity.getEntityId();
            UpdateFavoriteCallable callable = new UpdateFavoriteCallable(albumDao, favorite, entityId);
            Maybe.fromCallable(callable)
                    .subscribe();
        } else if (entity instanceof Playlist) {
            PlaylistDao playlistDao = (PlaylistDao) MusicDB.getInstance(context).mediaItemDao();
            String entityId = entity.getEntityId();
            SetFavoriteCallable callable = new SetFavoriteCallable(playlistDao, favorite, entityId);
            Maybe.fromCallable(callable)
                    .subscribe();
        }
    }

    /**
     * The request body carries "type" and "entityId" from the entity. Each emitted resource goes
     * first to SuccessEventConsumer and then to EntitySaveConsumer, so the local write happens
     * after the event consumer has seen the result.
     */
    public Flowable<BaseResource<ResponseBody>> addFavorite(final MediaEntity entity) {
        MusicApiClient apiClient = MusicApiClient.instance;
        JsonObject body = new JsonObject();
        body.addProperty("type", entity.getEntityType());
        body.addProperty("entityId", entity.getEntityId());
        Flowable request = apiClient.wrapResponse(
                apiClient.service.addFavorite(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        ).toFlowable(BackpressureStrategy.BUFFER);
        return request
                .doOnNext(new SuccessEventConsumer(entity))
                .doOnNext(
                        new EntitySaveConsumer(
                                this,
                                entity
                        )
                );
    }

    /**
     * Mirrors addFavorite against the removal endpoint. Emissions pass through
     * UnfavoriteSuccessConsumer and then EntityUnsaveConsumer, which clears the local flag only on
     * success.
     */
    public Flowable<BaseResource<ResponseBody>> removeFavorite(final MediaEntity entity) {
        MusicApiClient apiClient = MusicApiClient.instance;
        JsonObject body = new JsonObject();
        body.addProperty("type", entity.getEntityType());
        body.addProperty("entityId", entity.getEntityId());
        Flowable request = apiClient.wrapResponse(
                apiClient.service.removeFavorite(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        ).toFlowable(BackpressureStrategy.BUFFER);
        return request
                .doOnNext(new UnfavoriteSuccessConsumer(entity))
                .doOnNext(
                        new EntityUnsaveConsumer(
                                this,
                                entity
                        )
                );
    }




    /**
     * Runs once for each list the downloads query emits and builds a fresh playlist every time.
     * Each element is cast to TrackDraft and converted, and the track count is set to the
     * converted size; for example, three drafts give a count of 3.
     */
    private BaseResource buildPlaylistFromTracks(List drafts) {
        Playlist playlist = createDownloadPlaylist();
        List<Track> tracks =
                ((List<TrackDraft>) drafts)
                        .stream()
                        .map(TrackDraft::toTrack)
                        .collect(Collectors.toList());
        playlist.setTracks(tracks);
        playlist.setTrackCount(tracks.size());
        return new BaseResource<>(
                ResourceStatus.SUCCESS,
                playlist,
                null
        );
    }

    /**
     * The branches compare the playlist's id with equals, so the id must be non-null.
     */
    @SuppressLint("CheckResult")
    public Flowable<BaseResource<Playlist>> fetchPlaylist(Playlist playlist) {
        Flowable result;
        // built-in playlists are identified by reserved negative ids
        if (playlist.getEntityId().equals("-1")) {
            MusicApiClient apiClient = MusicApiClient.instance;
            result = apiClient.wrapResponse(
                    apiClient.service.getChartTracks(0, 100)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
            ).toFlowable(BackpressureStrategy.BUFFER).map(
                    new PlaylistTracksFetcher(
                            playlist
                    )
            );
        } else if (playlist.getEntityId().equals("-3882")) {
            // LATEST backpressure keeps only the newest list of downloads if emissions outpace the
            // consumer.
            result = MusicDB.getInstance(context)
                    .syncedDownloadItemsDao()
                    .getAll(
                    ).toFlowable(BackpressureStrategy.LATEST).map(
                            drafts -> buildPlaylistFromTracks(drafts)
                    );
        } else if (playlist.getEntityId().equals("-3883")) {
            // The request is keyed by the signed-in user's id from the session, so user data must
            // be present in the session.
            MusicApiClient apiClient = MusicApiClient.instance;
            result = apiClient.wrapResponse(
                    apiClient.service.getUserPlayedTracks(
                            SessionManager.getInstance().getUserData().getId(),
                            0,
                            100
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
            ).toFlowable(BackpressureStrategy.BUFFER).map(
                    new PlaylistTracksLoader(
                            playlist
                    )
            );
        } else if (playlist.getEntityId().equals("-3885")) {
            // Loads an album using the creator's id and copies its tracks onto this playlist, so
            // the creator must be set.
            result = MusicApiClient.instance
                    .getAlbum(
                            playlist.getCreator().getId()
                    ).toFlowable(BackpressureStrategy.BUFFER).map(
                            new PlaylistTracksRefresher(
                                    playlist
                            )
                    );
        } else {
            // Any other id is fetched remotely. PlaylistLoader then either passes a successful
            // result through or replaces it with the playlist stored locally.
            result = MusicApiClient.instance
                    .getLyrics(
                            playlist.getEntityId()
                    ).toFlowable(BackpressureStrategy.BUFFER).flatMap(
                            new PlaylistLoader(
                                    this,
                                    playlist
                            )
                    );
        }
        return result;
    }

}
