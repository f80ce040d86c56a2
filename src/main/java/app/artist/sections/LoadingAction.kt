/*
 * Marks the artist as loading but keeps the passed artist as data; postValue allows calls from any
 * thread.
 */
package app.artist.sections

import app.model.BaseResource
import app.model.ResourceStatus

class LoadingAction(private val viewModel: ArtistViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.artistResponse.postValue(BaseResource(ResourceStatus.LOADING, viewModel.artist, null))
    }
}
