package sync.pipeline

import app.model.OwnedEntry
import com.evderen.muzikna.work.sync.workers.RemoveItemFromDownloadsWorker
import io.reactivex.functions.Function

class RemoveDownloadsFlow(private val worker: RemoveItemFromDownloadsWorker) :
    Function<List<OwnedEntry>, Any> {
    override fun apply(syncItems: List<OwnedEntry>): Any {
        val requests = syncItems
            .map { syncItem: OwnedEntry ->
                worker.apiManager.deleteHistoryItem(syncItem.key.toLong())
                    .h(ResourceRebuilder(syncItem))
            }
        // Runs all requests at once and collects their results into one list
        val sources = q.a.w.e.b.k(requests)
        val merged = q.a.w.e.b.j(sources, q.a.w.e.e.i.INSTANCE, false, Int.MAX_VALUE, q.a.d.f)
        // Each collected result carries its entry's key, which ResourceRebuilder sets.
        return q.a.w.e.b.z_2(merged)
    }

}
