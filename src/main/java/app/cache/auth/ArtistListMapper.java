/*
 * Maps a Retrofit response carrying an ArtistList into a BaseResource: on status 200 every artist
 * is flagged favorite and the list is wrapped as SUCCESS, otherwise the result is ERROR with the
 * error body text.
 */
package app.cache.auth;

import app.model.Artist;
import app.model.ArtistList;
import app.model.BaseResource;
import app.model.ResourceStatus;
import java.util.List;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class ArtistListMapper implements Function {
    public static final ArtistListMapper INSTANCE = new ArtistListMapper();

    @Override
    public final Object apply(Object obj) throws Exception {
        Response it = (Response) obj;
        // Any other code, other 2xx codes included, goes to the error branch.
        if (it.code() == 200) {
            for (Artist it2 : ((ArtistList) it.body()).getArtists()) {
                it2.setFavorite(Boolean.TRUE);
            }
            List list = ((ArtistList) it.body()).getArtists();
            return new BaseResource<>(ResourceStatus.SUCCESS, list, null);
        } else {
            // Reading string() consumes the error body and can throw IOException, hence the throws
            // clause.
            String msg = it.errorBody() != null ? it.errorBody().string() : null;
            // error responses carry no body
            List list = it.body() != null ? ((ArtistList) it.body()).getArtists() : null;
            return new BaseResource<>(ResourceStatus.ERROR, list, msg);
        }
    }

    public ArtistListMapper() {
    }
}
