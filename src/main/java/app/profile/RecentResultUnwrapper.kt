/*
 * Casts mapped favorite playlist results to the type RecentPageLoader returns.
 */
package app.profile

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object RecentResultUnwrapper : Function<Any, BaseResource<List<MediaEntity>>> {

    /**
     * Only the BaseResource class is checked at runtime.
     */
    override fun apply(it: Any): BaseResource<List<MediaEntity>> = it as BaseResource<List<MediaEntity>>
}
