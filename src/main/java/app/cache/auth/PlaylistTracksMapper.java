/*
 * Stores the playlists from a resource's PlaylistPage data into the held SearchResult and emits
 * that SearchResult, changed in place; the resource's status and message are dropped.
 */
package app.cache.auth;

import app.model.BaseResource;
import app.model.PlaylistPage;
import app.model.SearchResult;
import io.reactivex.functions.Function;

public final class PlaylistTracksMapper implements Function {
    public final SearchResult playlist;

    @Override
    public final Object apply(Object obj) {
        BaseResource it = (BaseResource) obj;
        SearchResult playlist2 = this.playlist;
        playlist2.setPlaylists(((PlaylistPage) it.data).getPlaylistList());
        return playlist2;
    }

    public PlaylistTracksMapper(SearchResult searchResult) {
        this.playlist = searchResult;
    }
}
