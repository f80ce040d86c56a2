package app.album

import q.a.v.e

class DownloadStateConsumer(private val viewModel: AlbumViewModel) : e<Any> {
    override fun accept(isAlbumPersisted: Any) {
        // Expects a Boolean, which AlbumDownloadedCheck emits; postValue lets this run off the
        // main thread.
        viewModel.isDownloaded.postValue(isAlbumPersisted as Boolean)
    }
}
