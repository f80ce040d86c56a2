/*
 * Paged album source for the genre screen: each page calls getTrackList with the current genre's
 * entityId, offset and limit. The genre must already be set, or the !! throws.
 */
package app.ui.genres

import app.api.AlbumPageApi
import app.cache.auth.MusicApiClient
import com.evderen.muzikna.ui.genres.GenreFragment

internal class GenreAlbumsGetter(private val fragment: GenreFragment) : AlbumPageApi {
    override fun loadAlbums(offset: Int, limit: Int) = MusicApiClient.instance
    .getTrackList(fragment.genre!!.entityId, offset, limit, null)
}
