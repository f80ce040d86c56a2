/*
 * Marks every artist in a Retrofit response body as a favorite, changing the artist objects in
 * place and passing the same response on; one shared instance serves all callers.
 */
package app.cache.auth;

import app.model.Artist;
import app.model.ArtistList;
import java.util.List;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class EnableAllItems implements Function<Response<ArtistList>, Response<ArtistList>> {

    public static final EnableAllItems instance = new EnableAllItems();

    @Override
    public Response<ArtistList> apply(Response<ArtistList> playlistPages) {
        // The body and its artist list must be non-null, since both are dereferenced without a
        // check.
        ArtistList artistList = playlistPages.body();
        List<Artist> artists = artistList.getArtists();
        for (Artist artist : artists) {
            artist.setFavorite(true);
        }
        return playlistPages;
    }
}
