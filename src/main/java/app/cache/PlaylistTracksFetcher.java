/*
 * Maps the chart-tracks response onto the held playlist. On success, the bundle's tracks replace
 * the playlist's track list and a success resource is returned. Otherwise the playlist is returned
 * unchanged under ERROR with the incoming message. Both outcomes carry the same playlist object.
 */
package app.cache;

import app.model.BaseResource;
import app.model.Playlist;
import app.model.ResourceStatus;
import app.model.TrackBundle;

import io.reactivex.functions.Function;

public final class PlaylistTracksFetcher implements Function<BaseResource<TrackBundle>, BaseResource<Playlist>> {

    public final Playlist playlist;

    public PlaylistTracksFetcher(Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    public BaseResource<Playlist> apply(BaseResource<TrackBundle> resource) {
        BaseResource<Playlist> result;
        // Every status other than SUCCESS becomes ERROR, and resource.data is read only on
        // success.
        if (resource.status == ResourceStatus.SUCCESS) {
            playlist.setTracks(resource.data.getTracks());
            result = new BaseResource<>(
                    ResourceStatus.SUCCESS,
                    playlist,
                    null
            );
        } else {
            result = new BaseResource<>(
                    ResourceStatus.ERROR,
                    playlist,
                    resource.message
            );
        }
        return result;
    }
}
