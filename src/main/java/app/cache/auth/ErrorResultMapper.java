/*
 * Converts a stream error into an ERROR resource that still carries the held SearchResult as data
 * and uses the throwable's message, which may be null, as the message.
 */
package app.cache.auth;

import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.SearchResult;
import io.reactivex.functions.Function;

public final class ErrorResultMapper implements Function {
    public final SearchResult playlist;

    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        SearchResult playlist2 = this.playlist;
        String msg = it.getMessage();
        return new BaseResource<>(ResourceStatus.ERROR, playlist2, msg);
    }

    public ErrorResultMapper(SearchResult searchResult) {
        this.playlist = searchResult;
    }
}
