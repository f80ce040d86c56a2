/*
 * Exposes the client's playlist lookup as a Kotlin function from a playlist id to an Observable of
 * the resource.
 */
package sync.pipeline

import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.Observable

/**
 * Fetches one playlist by id (getLyrics calls playlists/{id}).
 */
class GetPlayListFunction(private val client: MusicApiClient) : Function1<String, Observable<out BaseResource<out MediaEntity>>> {
    override fun invoke(playlistId: String): Observable<out BaseResource<out MediaEntity>> {
        // The id reaches the client unchanged, and no scheduler is applied here.
        return client.getLyrics(playlistId)
    }

}
