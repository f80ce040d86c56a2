/*
 * Appends a batch of track drafts to the held album and wraps that same album in a success
 * resource. The album is changed in place, not copied. Each draft is converted with toTrack and
 * added to the album's track list.
 */
package app.cache;

import app.model.Album;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.TrackDraft;

import com.evderen.muzikna.helpers.FailureException;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class AddTracksMapper implements Function<List<TrackDraft>, BaseResource<Album>> {

    public final Album collection;

    public AddTracksMapper(Album collection) {

        this.collection = collection;
    }

    @Override
    public BaseResource<Album> apply(List<TrackDraft> trackDrafts) throws FailureException {
        // An empty batch counts as a failed request, and the thrown exception becomes an error
        // signal on the RxJava stream.
        if (trackDrafts.isEmpty())
            throw new FailureException("Request failed");
        // The list is created lazily so that the append loop never runs against a null track list.
        if (collection.getTracks() == null)
            collection.setTracks(new ArrayList<>());
        for (TrackDraft trackDraft : trackDrafts) {
            collection.getTracks().add(trackDraft.toTrack());
        }
        return new BaseResource<>(ResourceStatus.SUCCESS, collection, null);
    }
}
