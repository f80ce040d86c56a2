/*
 * Paged track source for the genre screen: each page calls getArtistAlbums with the current
 * genre's entityId, offset and limit. The genre must already be set, or the !! throws.
 */
package app.ui.genres

import app.api.TrackPageApi
import app.cache.auth.MusicApiClient
import com.evderen.muzikna.ui.genres.GenreFragment

internal class GenrePlaylistsGetter(private val fragment: GenreFragment) : TrackPageApi {
    override fun loadTracks(offset: Int, limit: Int) =
        MusicApiClient.instance.getArtistAlbums(fragment.genre!!.entityId, offset, limit, null)
}
