/*
 * Casts mapped album results to the resource type UserPlaylistsLoader returns.
 */
package app.profile

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object PlaylistResultUnwrapper : Function<Any,
        BaseResource<List<MediaEntity>>> {

    /**
     * Only the BaseResource class is checked at runtime, since type arguments are erased.
     */
    override fun apply(it: Any): BaseResource<List<MediaEntity>> = it as BaseResource<List<MediaEntity>>
}
