/*
 * Exposes a single-track fetch as a Kotlin function from a track id to an Observable of the
 * wrapped resource.
 */
package sync.pipeline

import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Fetches one track by id, wrapped in a BaseResource.
 */
class GetTrackFunction(private val client: MusicApiClient) : Function1<String, Observable<out BaseResource<out MediaEntity>>> {
    override fun invoke(trackId: String): Observable<out BaseResource<out MediaEntity>> {
        // The request subscribes on the io scheduler and delivers on the Android main thread, and
        // then wrapResponse turns the raw response into a BaseResource.
        return client.wrapResponse(client.service.getTrack(trackId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
    }
}
