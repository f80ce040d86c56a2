/*
 * Maps the album response in fetchPlaylist onto the held playlist. On success, the bundle's tracks
 * replace the playlist's tracks and a success resource is returned. Otherwise the unchanged
 * playlist is returned under ERROR with the incoming message.
 */
package app.cache;

import app.model.BaseResource;
import app.model.Playlist;
import app.model.ResourceStatus;
import app.model.TrackBundle;

import io.reactivex.functions.Function;

public final class PlaylistTracksRefresher implements Function<BaseResource<TrackBundle>, BaseResource<Playlist>> {

    public final Playlist playlist;

    public PlaylistTracksRefresher(Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    public BaseResource<Playlist> apply(BaseResource<TrackBundle> incomingResource) {
        BaseResource<Playlist> result;
        // Data is read only on SUCCESS, and every other status becomes ERROR.
        if (incomingResource.status == ResourceStatus.SUCCESS) {
            playlist.setTracks(incomingResource.data.getTracks());
            result = new BaseResource<>(
                    ResourceStatus.SUCCESS,
                    playlist,
                    null
            );
        } else {
            result = new BaseResource<>(
                    ResourceStatus.ERROR,
                    playlist,
                    incomingResource.message
            );
        }
        return result;
    }
}
