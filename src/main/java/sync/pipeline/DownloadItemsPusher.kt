/*
 * Loads synced download items as Tracks, leaving out albums and the ids passed in.
 */
package sync.pipeline

import app.model.Track
import com.evderen.muzikna.work.sync.workers.PushDownloadsToServerWorker
import io.reactivex.Maybe
import io.reactivex.functions.Function

class DownloadItemsPusher(private val worker: PushDownloadsToServerWorker) :
    Function<List<String>, Maybe<List<Track>>> {
    override fun apply(ids: List<String>): Maybe<List<Track>> =
        worker.musicDatabase.syncedDownloadItemsDao().getExcludingAlbumsAndIds(ids)
            .map(DownloadElementIdMapper).firstElement()

}
