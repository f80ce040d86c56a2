/*
 * Loads album pages for the genre screen by forwarding offset, limit and the view model's genre
 * id. The id is read at each call and is null when no genre is set.
 */
package genre.viewmodel

import app.api.AlbumPageApi
import app.cache.auth.MusicApiClient
import app.model.AlbumList
import app.model.BaseResource
import io.reactivex.Observable

class GenreAlbumsSource(private val viewModel: GenreViewModel) : AlbumPageApi {
    override fun loadAlbums(offset: Int , limit: Int): Observable<BaseResource<AlbumList>> {
        return MusicApiClient.getInstance().getTrackList(viewModel.genre?.entityId , offset , limit , null)
    }
}
