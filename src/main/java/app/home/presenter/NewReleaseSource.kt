/*
 * Loads album pages for the new releases list through getSongsPage, passing "releaseDate" as the
 * third argument; otherwise it matches LatestUploadSource.
 */
package app.home.presenter

import app.api.AlbumPageApi
import app.cache.auth.MusicApiClient
import app.model.AlbumList
import app.model.BaseResource
import io.reactivex.Observable

object NewReleaseSource : AlbumPageApi {
    override fun loadAlbums(offset: Int , limit: Int): Observable<BaseResource<AlbumList>> {
        return MusicApiClient.getInstance().getSongsPage(offset , limit , "releaseDate")
    }
}
