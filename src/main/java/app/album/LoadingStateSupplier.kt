/*
 * Posts a LOADING album resource that still carries the given album rather than null data.
 */
package app.album

import app.model.Album
import app.model.BaseResource
import app.model.ResourceStatus

class LoadingStateSupplier(private val viewModel: AlbumViewModel, private val album: Album)
    : () -> Unit {
    override fun invoke() {
        viewModel.albumResource.postValue(BaseResource(ResourceStatus.LOADING, album, null))
    }
}
