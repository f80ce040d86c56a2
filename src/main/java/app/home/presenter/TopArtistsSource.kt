/*
 * Serves the top artists list from the client's recommendations, converting each emitted resource
 * into an ArtistList resource.
 */
package app.home.presenter

import app.api.ArtistPageApi
import app.cache.auth.MusicApiClient
import app.model.Artist
import app.model.ArtistList
import app.model.BaseResource
import io.reactivex.Observable
import io.reactivex.functions.Function

object TopArtistsSource : ArtistPageApi {
    override fun loadArtists(offset: Int , limit: Int): Observable<BaseResource<ArtistList>> {
        return MusicApiClient.getInstance().getRecommendations(offset , limit).map(ArtistListMapper)
    }

    object ArtistListMapper : Function<BaseResource<*> , BaseResource<ArtistList>> {
        override fun apply(it: BaseResource<*>): BaseResource<ArtistList> {
            val artistList = ArtistList()
            // Expects the resource data to be a list of artists. The new resource keeps only the
            // status, with a null third argument.
            artistList.artists = it.data as List<Artist>
            return BaseResource<ArtistList>(it.status , artistList , null)
        }
    }
}
