/*
 * Recomputes canDownload from whether the album has downloading tracks; needs the main thread.
 */
package app.album

import app.download.DownloadHelper

class DownloadableRefresher(private val viewModel: AlbumViewModel) : Runnable {
    override fun run() {
        viewModel.canDownload.value = DownloadHelper.instance.hasDownloadingTracks(viewModel.album)
    }
}
