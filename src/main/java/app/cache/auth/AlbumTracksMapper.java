/*
 * Copies the albums from a resource's AlbumList data into the held SearchResult and emits that
 * same SearchResult, changed in place; the resource status is not checked.
 */
package app.cache.auth;

import app.model.AlbumList;
import app.model.BaseResource;
import app.model.SearchResult;
import io.reactivex.functions.Function;

public final class AlbumTracksMapper implements Function {
    public final SearchResult album;

    @Override
    public final Object apply(Object obj) {
        BaseResource it = (BaseResource) obj;
        SearchResult album2 = this.album;
        album2.setAlbums(((AlbumList) it.data).getAlbums());
        return album2;
    }

    public AlbumTracksMapper(SearchResult searchResult) {
        this.album = searchResult;
    }
}
