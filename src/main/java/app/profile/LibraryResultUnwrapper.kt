/*
 * Casts mapped library results to the type UserLibraryLoader returns.
 */
package app.profile

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object LibraryResultUnwrapper : Function<Any, BaseResource<List<MediaEntity>>> {

    /**
     * Only the BaseResource class is checked at runtime.
     */
    override fun apply(it: Any): BaseResource<List<MediaEntity>> = it as BaseResource<List<MediaEntity>>
}
