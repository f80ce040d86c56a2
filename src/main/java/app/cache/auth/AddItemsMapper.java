/*
 * Stores the artists from a fetched BaseResource into the SearchResult given at construction and
 * returns that same object, so each call overwrites its artist list.
 */
package app.cache.auth;

import app.model.BaseResource;
import app.model.ArtistList;
import app.model.SearchResult;
import io.reactivex.functions.Function;

public final class AddItemsMapper implements Function<BaseResource<ArtistList>, SearchResult> {
    public final SearchResult target;

    public AddItemsMapper(SearchResult target) {
        this.target = target;
    }

    @Override
    public SearchResult apply(BaseResource<ArtistList> artistListBaseResource) {
        target.setArtists(artistListBaseResource.data.getArtists());
        return target;
    }
}
