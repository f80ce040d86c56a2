/*
 * Puts a TrackBundle's tracks into the held SearchResult and wraps that same SearchResult as a
 * SUCCESS resource, the counterpart of ErrorResultMapper, which wraps its SearchResult as ERROR.
 */
package app.cache.auth;

import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.SearchResult;
import app.model.TrackBundle;
import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    public final SearchResult playlist;

    @Override
    public final Object apply(Object obj) {
        TrackBundle it = (TrackBundle) obj;
        SearchResult playlist2 = this.playlist;
        playlist2.setTracks(it.getTracks());
        return new BaseResource<>(ResourceStatus.SUCCESS, playlist2, null);
    }

    public ResultMapper(SearchResult searchResult) {
        this.playlist = searchResult;
    }
}
