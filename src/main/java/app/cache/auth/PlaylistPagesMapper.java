/*
 * Sets each playlist's creator to SessionManager's user data when a response has status 200, then
 * returns the Response itself; unlike PlaylistListMapper it wraps nothing and leaves non-200
 * responses untouched.
 */
package app.cache.auth;

import app.auth.SessionManager;
import app.model.Playlist;
import app.model.PlaylistPage;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class PlaylistPagesMapper implements Function {
    public static final PlaylistPagesMapper INSTANCE = new PlaylistPagesMapper();

    @Override
    public final Object apply(Object obj) {
        Response it = (Response) obj;
        if (it.code() == 200) {
            for (Playlist it2 : ((PlaylistPage) it.body()).getPlaylistList()) {
                it2.setCreator(SessionManager.getInstance().getUserData());
            }
        }
        return it;
    }

    public PlaylistPagesMapper() {
    }
}
