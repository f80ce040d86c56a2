package app.profile

import app.model.BaseResource
import app.model.base.MediaEntity
import io.reactivex.functions.Function

object FavoritesResultUnwrapper : Function<BaseResource<List<MediaEntity>>,
        BaseResource<List<MediaEntity>>> {

    /**
     * Identity mapping: the resource is returned exactly as it was received.
     */
    override fun apply(it: BaseResource<List<MediaEntity>>): BaseResource<List<MediaEntity>> = it
}
