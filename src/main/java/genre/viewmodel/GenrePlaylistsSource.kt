/*
 * Supplies the playlist pages of the genre screen from getArtistAlbums, passing the view model's
 * current genre id, offset, limit and a null last argument.
 */
package genre.viewmodel

import app.api.TrackPageApi
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.PlaylistPage
import io.reactivex.Observable

class GenrePlaylistsSource(private val viewModel: GenreViewModel) : TrackPageApi {
    override fun loadTracks(offset: Int , limit: Int): Observable<BaseResource<PlaylistPage>> {
        return MusicApiClient.getInstance().getArtistAlbums(viewModel.genre?.entityId , offset,limit,null)
    }
}
