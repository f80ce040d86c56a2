/*
 * Captures List<TrackCounter> as a runtime type so Gson can deserialize lists of track counters.
 */
package app.cache.auth;

import app.model.TrackCounter;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class RecordListTypeToken extends TypeToken<List<TrackCounter>> {

    public RecordListTypeToken(MusicApiClient client) {
    }
}
