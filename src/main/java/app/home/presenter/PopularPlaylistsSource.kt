/*
 * Loads pages of trending playlists for the popular playlists list. The service request is
 * subscribed on the io scheduler, its results are observed on the Android main thread, and the
 * stream is passed through the client's wrapResponse.
 */
package app.home.presenter

import app.api.TrackPageApi
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.PlaylistPage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PopularPlaylistsSource : TrackPageApi {
    override fun loadTracks(offset: Int , limit: Int): Observable<BaseResource<PlaylistPage>> {
        return MusicApiClient.getInstance().run {
            wrapResponse(service.getTrendingPlaylists(offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
        }
    }
}
