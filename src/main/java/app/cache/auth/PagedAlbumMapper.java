/*
 * Ignores the upstream value and, for each one, starts a playlists request through
 * MusicApiClient.instance with the stored key, 0, the stored size and null.
 */
package app.cache.auth;

import io.reactivex.functions.Function;

public final class PagedAlbumMapper implements Function {
    public final String key;
    public final int size;

    @Override
    public final Object apply(Object obj) {
        String it = this.key;
        int i = this.size;
        return MusicApiClient.instance.getPlaylists(it, 0, i, null);
    }

    public PagedAlbumMapper(String str, int i) {
        this.key = str;
        this.size = i;
    }
}
