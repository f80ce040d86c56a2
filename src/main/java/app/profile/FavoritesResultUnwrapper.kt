/*
 * Casts mapped favorites results to the resource type that UserFavoritesLoader returns.
 */
package app.profile

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object FavoritesResultUnwrapper : Function<Any,
        BaseResource<List<MediaEntity>>> {

    /**
     * Only the BaseResource class is checked at runtime, because type arguments are erased.
     */
    override fun apply(it: Any): BaseResource<List<MediaEntity>> = it as BaseResource<List<MediaEntity>>
}
