package sync.pipeline

import com.evderen.muzikna.work.sync.workers.PushDownloadsToServerWorker
import io.reactivex.functions.Function

class DownloadItemsPusher(private val worker: PushDownloadsToServerWorker) :
    Function<List<String>, Any> {
    /**
     * Looks up pending downloads by these ids, then turns the drafts into tracks.
     */
    override fun apply(ids: List<String>): Any =
        worker.musicDatabase.pendingDownloadDao().loadByIds(ids)
            .o(DownloadElementIdMapper).k()

}
