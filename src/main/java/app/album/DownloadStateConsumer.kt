/*
 * Posts the database check's result to isDownloaded; a non-Boolean value throws.
 */
package app.album

import io.reactivex.functions.Consumer

class DownloadStateConsumer(private val viewModel: AlbumViewModel) : Consumer<Any> {
    override fun accept(isAlbumPersisted: Any) {
        viewModel.isDownloaded.postValue(isAlbumPersisted as Boolean)
    }
}
