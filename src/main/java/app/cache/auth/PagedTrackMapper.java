/*
 * Discards whatever it receives and returns MusicApiClient.instance.getUserData called with the
 * stored key, 0 and the stored size, so each upstream item triggers a new lookup.
 */
package app.cache.auth;

import io.reactivex.functions.Function;

public final class PagedTrackMapper implements Function {
    public final String key;
    public final int size;

    @Override
    public final Object apply(Object obj) {
        String key2 = this.key;
        int pagedAlbumMapper = this.size;
        return MusicApiClient.instance.getUserData(key2, 0, pagedAlbumMapper);
    }

    public PagedTrackMapper(String str, int i) {
        this.key = str;
        this.size = i;
    }
}
