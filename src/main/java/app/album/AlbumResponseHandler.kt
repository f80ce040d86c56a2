/*
 * Applies a loaded album resource to the view model: it posts it and stores the album, or an empty
 * Album for null data. It then sets favorite and download state and merges tracks.
 */
package app.album

import app.download.DownloadHelper
import app.model.Album
import app.model.BaseResource
import app.extensions.updateItems
import app.onesignal.util.AppUtils.notifyObserver
import java.util.ArrayList

class AlbumResponseHandler(private val viewModel: AlbumViewModel) : Function1<BaseResource<Album>, Unit> {

    override fun invoke(p1: BaseResource<Album>) {
        viewModel.albumResource.postValue(p1)
        viewModel.album = p1.data ?: Album()
        viewModel.isFavoriteState.value = p1.data?.isAvailableOffline()
        // If tracks holds no list, nothing is merged.
        viewModel.tracks.value?.also {
            it.updateItems(p1.data?.tracks ?: ArrayList())
        }
        viewModel.canDownload.value = DownloadHelper.instance.hasDownloadingTracks(viewModel.album)
        viewModel.tracks.notifyObserver()
    }
}
