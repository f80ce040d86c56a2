/*
 * Supplies the artist pages of the genre screen from getPlaylists, passing the view model's
 * current genre id, offset, limit and a null last argument.
 */
package genre.viewmodel

import app.api.ArtistPageApi
import app.cache.auth.MusicApiClient
import app.model.ArtistList
import app.model.BaseResource
import io.reactivex.Observable

class GenreArtistsSource(private val viewModel: GenreViewModel) : ArtistPageApi {
    override fun loadArtists(offset: Int , limit: Int): Observable<BaseResource<ArtistList>> {
        return MusicApiClient.getInstance().getPlaylists(viewModel.genre?.entityId , offset,limit,null)
    }
}
