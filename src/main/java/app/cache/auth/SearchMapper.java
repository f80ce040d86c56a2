/*
 * Turns a search result into a follow-up track-list request built only from the stored query and
 * limit; a MusicApiClient must already be constructed, since instance is read without a check.
 */
package app.cache.auth;

import app.model.AlbumList;
import app.model.BaseResource;
import app.model.SearchResult;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SearchMapper implements Function<SearchResult, Observable<BaseResource<AlbumList>>> {
    public final String query;
    public final int limit;

    public SearchMapper(String query, int limit) {
        this.query = query;
        this.limit = limit;
    }

    @Override
    public Observable<BaseResource<AlbumList>> apply(SearchResult searchResult) {
        return MusicApiClient.instance.getTrackList(query, 0, limit, null);
    }
}
