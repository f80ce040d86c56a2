/*
 * Marks the artist load as failed and keeps the passed artist with the error message. It logs that
 * message, or an empty string when there is none.
 */
package app.artist.sections

import app.model.BaseResource
import app.model.ResourceStatus
import com.orhanobut.logger.Logger

class OnArtistError(private val viewModel: ArtistViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.artistResponse.postValue(BaseResource(ResourceStatus.ERROR, viewModel.artist, throwable.message))
        Logger.e(throwable.message ?: "")
    }
}
