/*
 * Loads a page of the user's favorites through the API client's getRecommendations call.
 */
package app.profile

import app.api.ItemPageApi
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.Observable

/**
 * Loads a page of the user's favorites.
 */
object UserFavoritesLoader : ItemPageApi {

    override fun loadItems(offset: Int, limit: Int): Observable<BaseResource<List<MediaEntity>>> {
        // No subscribeOn or observeOn is applied here, unlike the other loaders.
        return MusicApiClient.instance.getRecommendations(offset, limit).map(FavoritesResultUnwrapper)
    }
}
