/*
 * Paged artist source for the genre screen: each page calls getPlaylists with the current genre's
 * entityId, offset and limit. The genre must already be set, or the !! throws.
 */
package app.ui.genres

import app.api.ArtistPageApi
import app.cache.auth.MusicApiClient
import com.evderen.muzikna.ui.genres.GenreFragment

internal class GenreArtistsGetter(private val fragment: GenreFragment) : ArtistPageApi {
    override fun loadArtists(offset: Int, limit: Int) = MusicApiClient
        .instance.getPlaylists(fragment.genre!!.entityId, offset, limit, null)
}
