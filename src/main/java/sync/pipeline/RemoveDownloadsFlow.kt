/*
 * Deletes each owned entry on the server and gathers one result per entry, tagged with that
 * entry's key.
 */
package sync.pipeline

import app.model.BaseResource
import app.model.OwnedEntry
import com.evderen.muzikna.work.sync.workers.RemoveItemFromDownloadsWorker
import io.reactivex.Single
import io.reactivex.functions.Function

class RemoveDownloadsFlow(private val worker: RemoveItemFromDownloadsWorker) :
    Function<List<OwnedEntry>, Single<List<BaseResource<String>>>> {
    override fun apply(syncItems: List<OwnedEntry>): Single<List<BaseResource<String>>> {
        val requests = syncItems
            .map { syncItem: OwnedEntry ->
                worker.apiManager.deleteHistoryItem(syncItem.key.toLong())
                    .map(ResourceRebuilder(syncItem))
            }
        // Runs all requests at once and collects their results into one list
        val merged = Single.merge(requests)
        // Results arrive in completion order, not input order, so the key is what ties each result
        // to its entry. An empty input gives an empty list, and one failing request fails the
        // whole Single.
        return merged.toList()
    }

}
