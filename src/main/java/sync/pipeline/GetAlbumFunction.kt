/*
 * Exposes the client's album lookup as a Kotlin function from an album id to an Observable of the
 * resource.
 */
package sync.pipeline

import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.Observable

/**
 * Fetches one album by id (searchAlbums calls albums/{id}).
 */
class GetAlbumFunction(private val client: MusicApiClient) : Function1<String, Observable<out BaseResource<out MediaEntity>>> {
    override fun invoke(albumId: String): Observable<out BaseResource<out MediaEntity>> {
        // The id reaches the client unchanged, and no scheduler is applied here.
        return client.searchAlbums(albumId)
    }

}
