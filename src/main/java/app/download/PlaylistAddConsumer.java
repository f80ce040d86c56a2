/*
 * Handles a loaded playlist response: it copies the tracks onto the held playlist, stores the
 * playlist through mediaItemDao, then queues the downloads. The tracks are set first so that both
 * the stored row and downloadPlaylist see them, and res.data must be a Playlist.
 */
package app.download;

import app.model.BaseResource;
import app.model.Playlist;

import com.evderen.muzikna.repository.db.MusicDB;

import java.util.Objects;

public final class PlaylistAddConsumer implements io.reactivex.functions.Consumer {
    public final DownloadHelper helper;
    public final Playlist playlist;

    public PlaylistAddConsumer(DownloadHelper helper, Playlist playlist) {
        this.helper = helper;
        this.playlist = playlist;
    }

    @Override
    public final void accept(Object o) {
        DownloadHelper helper = this.helper;
        Playlist playlist = this.playlist;
        BaseResource res = (BaseResource) o;
        Objects.requireNonNull(helper);
        playlist.setTracks(((Playlist) res.data).getTracks());
        MusicDB.getInstance(helper.context).mediaItemDao().insert(playlist);
        helper.downloadPlaylist(playlist);
    }
}
