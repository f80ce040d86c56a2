/*
 * Posts an ERROR album resource with the failure's message, or an empty string when it has none,
 * and logs that message.
 */
package app.album

import app.model.BaseResource
import app.model.ResourceStatus
import com.orhanobut.logger.Logger

class AlbumErrorHandler(private val viewModel: AlbumViewModel) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        viewModel.albumResource.postValue(BaseResource(ResourceStatus.ERROR, null, error.message.orEmpty()))
        Logger.e(error.message.orEmpty())
    }

}
