/*
 * Captures the generic type List<Playlist> so Gson can deserialize that list type.
 */
package app.cache.auth;

import app.model.Playlist;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class ArtistListTypeToken extends TypeToken<List<Playlist>> {

    public ArtistListTypeToken(MusicApiClient client) {
    }
}
