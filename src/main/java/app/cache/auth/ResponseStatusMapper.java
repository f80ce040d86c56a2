/*
 * Converts any Retrofit response into a BaseResource, whatever the body type, based on its status
 * code.
 */
package app.cache.auth;

import app.model.BaseResource;
import app.model.ResourceStatus;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class ResponseStatusMapper implements Function {
    public final MusicApiClient api;

    @Override
    public final Object apply(Object obj) throws Exception {
        Response it = (Response) obj;
        int code = it.code();
        // Codes up to 210 count as success: 204 gives SUCCESS with the body, while 404 gives ERROR
        // with the error body text and whatever body is present.
        if (code != 200 && code > 210) {
            String msg = it.errorBody().string();
            return new BaseResource<>(ResourceStatus.ERROR, it.body(), msg);
        } else {
            Object it2 = it.body();
            return new BaseResource<>(ResourceStatus.SUCCESS, it2, null);
        }
    }

    public ResponseStatusMapper(MusicApiClient musicApiClient) {
        this.api = musicApiClient;
    }
}
