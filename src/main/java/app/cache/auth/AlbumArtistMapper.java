/*
 * RxJava mapping step that, for a successful album resource, re-points every track at an Album
 * made from the stored id and returns the same resource; error resources pass through unchanged.
 */
package app.cache.auth;

import app.model.Album;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.Track;
import io.reactivex.functions.Function;

public final class AlbumArtistMapper implements Function {
    public final String albumId;

    @Override
    public final Object apply(Object obj) {
        BaseResource it = (BaseResource) obj;
        String albumId2 = this.albumId;
        if (it.status.equals(ResourceStatus.SUCCESS)) {
            for (Track it2 : ((Album) it.data).getTracks()) {
                // Each track gets its own new Album holding only the id, which replaces the album
                // object it had.
                it2.setAlbum(new Album(albumId2));
            }
        }
        return it;
    }

    public AlbumArtistMapper(String str) {
        this.albumId = str;
    }
}
