/*
 * For a successful artist resource, copies each track's album image URL into the track's small
 * cover and returns the same resource; error resources pass through as they are.
 */
package app.cache.auth;

import app.model.Artist;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.Track;
import io.reactivex.functions.Function;

public final class TopTrackMapper implements Function {
    public static final TopTrackMapper INSTANCE = new TopTrackMapper();

    @Override
    public final Object apply(Object obj) {
        BaseResource it = (BaseResource) obj;
        if (it.status.equals(ResourceStatus.SUCCESS)) {
            for (Track it2 : ((Artist) it.data).getTracks()) {
                it2.setCoverSmall(it2.getAlbum().getImageUrl());
            }
        }
        return it;
    }

    public TopTrackMapper() {
    }
}
