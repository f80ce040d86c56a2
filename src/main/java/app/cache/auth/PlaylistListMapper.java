/*
 * Has the same response-to-resource shape as the favorite mappers, but on status 200 it overwrites
 * each playlist's creator with the user data SessionManager holds instead of flagging favorites;
 * other codes become ERROR with the error body text.
 */
package app.cache.auth;

import app.auth.SessionManager;
import app.model.BaseResource;
import app.model.Playlist;
import app.model.PlaylistPage;
import app.model.ResourceStatus;
import java.util.List;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class PlaylistListMapper implements Function {
    public static final PlaylistListMapper INSTANCE = new PlaylistListMapper();

    @Override
    public final Object apply(Object obj) throws Exception {
        Response it = (Response) obj;
        if (it.code() == 200) {
            for (Playlist it2 : ((PlaylistPage) it.body()).getPlaylistList()) {
                // An empty page skips the loop and still yields SUCCESS with an empty list.
                it2.setCreator(SessionManager.getInstance().getUserData());
            }

            List list = ((PlaylistPage) it.body()).getPlaylistList();
            return new BaseResource<>(ResourceStatus.SUCCESS, list, null);
        } else {
            String msg = it.errorBody() != null ? it.errorBody().string() : null;
            // error responses carry no body
            List list = it.body() != null ? ((PlaylistPage) it.body()).getPlaylistList() : null;
            return new BaseResource<>(ResourceStatus.ERROR, list, msg);
        }
    }

    public PlaylistListMapper() {
    }
}
