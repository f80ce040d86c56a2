package app.cache.auth;

import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.Track;
import app.model.TrackBundle;
import java.util.List;
import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * On 200 every track is flagged favorite and the track list is wrapped as SUCCESS.
 */
public final class TrackListMapper implements Function {
    public static final TrackListMapper INSTANCE = new TrackListMapper();

    @Override
    public final Object apply(Object obj) throws Exception {
        Response it = (Response) obj;
        if (it.code() == 200) {
            for (Track it2 : ((TrackBundle) it.body()).getTracks()) {
                it2.setFavorite(Boolean.TRUE);
            }
            List list = ((TrackBundle) it.body()).getTracks();
            return new BaseResource<>(ResourceStatus.SUCCESS, list, null);
        } else {
            // Any other status code, including other 2xx codes, becomes ERROR with the error body
            // text, if any, as its message.
            String msg = it.errorBody() != null ? it.errorBody().string() : null;
            // error responses carry no body
            List list = it.body() != null ? ((TrackBundle) it.body()).getTracks() : null;
            return new BaseResource<>(ResourceStatus.ERROR, list, msg);
        }
    }

    public TrackListMapper() {
    }
}
