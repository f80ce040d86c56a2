/*
 * Wraps a Retrofit response holding a PlaylistPage as a BaseResource, marking every playlist as
 * favorite when the status is exactly 200; any other status gives ERROR with the error body text
 * and, if a body is present, the page's playlists.
 */
package app.cache.auth;

import app.model.BaseResource;
import app.model.Playlist;
import app.model.PlaylistPage;
import app.model.ResourceStatus;
import java.util.List;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class PlaylistFavoriteMapper implements Function {
    public static final PlaylistFavoriteMapper INSTANCE = new PlaylistFavoriteMapper();

    @Override
    public final Object apply(Object obj) throws Exception {
        Response it = (Response) obj;
        if (it.code() == 200) {
            for (Playlist it2 : ((PlaylistPage) it.body()).getPlaylistList()) {
                it2.setFavorite(Boolean.TRUE);
            }
            List list = ((PlaylistPage) it.body()).getPlaylistList();
            return new BaseResource<>(ResourceStatus.SUCCESS, list, null);
        } else {
            // errorBody().string() drains the body, so it can be read only once, and its
            // IOException propagates out of apply.
            String msg = it.errorBody() != null ? it.errorBody().string() : null;
            // error responses carry no body
            List list = it.body() != null ? ((PlaylistPage) it.body()).getPlaylistList() : null;
            return new BaseResource<>(ResourceStatus.ERROR, list, msg);
        }
    }

    public PlaylistFavoriteMapper() {
    }
}
