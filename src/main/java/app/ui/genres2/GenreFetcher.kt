/*
 * Serves artist pages for ArtistPageApi from the service's trending-artists call. Offset and limit
 * pass through unchanged. The call is subscribed on the IO scheduler and observed on the Android
 * main thread, then wrapped by the client's wrapResponse.
 */
package app.ui.genres2

import app.api.ArtistPageApi
import app.cache.auth.MusicApiClient
import app.model.ArtistList
import app.model.BaseResource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object GenreFetcher : ArtistPageApi {
    override fun loadArtists(offset: Int, limit: Int): Observable<BaseResource<ArtistList>> {
        return MusicApiClient.instance.wrapResponse(
            MusicApiClient.instance.service.getTrendingArtists(offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }
}
