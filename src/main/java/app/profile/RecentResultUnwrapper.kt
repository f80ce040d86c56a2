package app.profile

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object RecentResultUnwrapper : Function<BaseResource<List<MediaEntity>>, BaseResource<List<MediaEntity>>> {

    /**
     * Passes the resource through unchanged after RecentPageLoader has mapped it.
     */
    override fun apply(it: BaseResource<List<MediaEntity>>): BaseResource<List<MediaEntity>> = it
}
