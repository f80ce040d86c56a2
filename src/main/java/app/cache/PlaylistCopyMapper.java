/*
 * Copies the tracks of a playlist read from storage onto the held playlist and returns the held
 * playlist as a success resource. The caller's own object keeps its other fields, and only its
 * track list is replaced.
 */
package app.cache;

import app.model.BaseResource;
import app.model.Playlist;
import app.model.ResourceStatus;

import io.reactivex.functions.Function;

public final class PlaylistCopyMapper implements Function<Playlist, BaseResource<Playlist>> {
    public final Playlist playlist;

    public PlaylistCopyMapper(Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    public BaseResource<Playlist> apply(Playlist playlist) {
        this.playlist.setTracks(
                playlist.getTracks()
        );
        return new BaseResource<>(
                ResourceStatus.SUCCESS,
                this.playlist,
                null
        );
    }
}
