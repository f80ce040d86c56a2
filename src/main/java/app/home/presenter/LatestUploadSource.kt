/*
 * Loads album pages for the latest uploads list by forwarding offset and limit to getSongsPage
 * with a null third argument.
 */
package app.home.presenter

import app.api.AlbumPageApi
import app.cache.auth.MusicApiClient
import app.model.AlbumList
import app.model.BaseResource
import io.reactivex.Observable

object LatestUploadSource : AlbumPageApi {
    override fun loadAlbums(offset: Int , limit: Int): Observable<BaseResource<AlbumList>> {
        return MusicApiClient.getInstance().getSongsPage(offset , limit , null)
    }
}
