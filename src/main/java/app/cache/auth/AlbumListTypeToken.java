/*
 * Captures the generic type List<Album> so Gson can deserialize album lists.
 */
package app.cache.auth;

import app.model.Album;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class AlbumListTypeToken extends TypeToken<List<Album>> {

    public AlbumListTypeToken(MusicApiClient client) {
    }
}
