/*
 * Turns a Retrofit response whose body is an AlbumList into a BaseResource, flagging each album as
 * favorite on success and otherwise keeping the error body text as the message.
 */
package app.cache.auth;

import app.model.Album;
import app.model.AlbumList;
import app.model.BaseResource;
import app.model.ResourceStatus;
import java.util.List;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class AlbumListMapper implements Function {
    public static final AlbumListMapper INSTANCE = new AlbumListMapper();

    @Override
    public final Object apply(Object obj) throws Exception {
        Response it = (Response) obj;
        // Only exactly 200 counts as success, so a 201 or 204 takes the error branch.
        if (it.code() == 200) {
            for (Album it2 : ((AlbumList) it.body()).getAlbums()) {
                it2.setFavorite(Boolean.TRUE);
            }
            List list = ((AlbumList) it.body()).getAlbums();
            return new BaseResource<>(ResourceStatus.SUCCESS, list, null);
        } else {
            // string() reads and consumes the error body stream and can throw IOException, which
            // apply declares.
            String msg = it.errorBody() != null ? it.errorBody().string() : null;
            // error responses carry no body
            List list = it.body() != null ? ((AlbumList) it.body()).getAlbums() : null;
            return new BaseResource<>(ResourceStatus.ERROR, list, msg);
        }
    }

    public AlbumListMapper() {
    }
}
