/*
 * The album counterpart of PlaylistAddConsumer: it copies the tracks from the response's Album
 * onto the held album, saves the album through albumDao, then queues every track not yet
 * downloaded through downloadPlaylist.
 */
package app.download;

import app.model.Album;
import app.model.BaseResource;

import com.evderen.muzikna.repository.db.MusicDB;

import java.util.Objects;

public final class TrackAddConsumer implements io.reactivex.functions.Consumer {

    public final DownloadHelper helper;
    public final Album track;

    public TrackAddConsumer(DownloadHelper helper, Album track) {
        this.helper = helper;
        this.track = track;
    }

    @Override
    public final void accept(Object o) {
        DownloadHelper helper = this.helper;
        Album track = this.track;
        BaseResource res = (BaseResource) o;
        Objects.requireNonNull(helper);
        track.setTracks(((Album) res.data).getTracks());
        MusicDB.getInstance(helper.context).albumDao().insertAlbum(track);
        helper.downloadPlaylist(track);
    }
}
