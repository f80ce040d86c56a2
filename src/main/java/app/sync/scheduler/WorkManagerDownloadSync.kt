/*
 * Schedules download sync jobs through WorkManager: a push-then-pull chain, a lone pull, and
 * per-item add or remove jobs. Every request carries the syncWork tag, so cancelAll can cancel
 * them together. Add and remove jobs for the same item and type share one unique work name with
 * APPEND, so they run in the order they were queued.
 */
package app.sync.scheduler

import android.content.Context
import app.model.ItemType
import app.sync.request.SyncRequestsFactory
import com.evderen.muzikna.work.sync.workers.AddItemToDownloadsWorker
import com.evderen.muzikna.work.sync.workers.PushDownloadsToServerWorker
import com.evderen.muzikna.work.sync.workers.RemoveItemFromDownloadsWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import java.util.Collections

class WorkManagerDownloadSync(
    private val context: Context,
    private val requestsFactory: SyncRequestsFactory
) : DownloadSync {
    private val workManager: WorkManager = WorkManager.getInstance(context)
    override fun enqueuePushRequest() {
        // first push items to server, then pull items from server
        val pushRequestBuilder = OneTimeWorkRequest.Builder(PushDownloadsToServerWorker::class.java)
        pushRequestBuilder.addTag("syncWork")
        val pushRequest: OneTimeWorkRequest = pushRequestBuilder.build()
        val pushRequests = Collections.singletonList(pushRequest)
        val pushContinuation = workManager.beginWith(pushRequests)
        val pullRequests = Collections.singletonList(requestsFactory.createPullRequest())
        // The pull starts only after the push succeeds; if the push fails or is cancelled, the
        // chained pull does not run.
        val continuation = pushContinuation.then(pullRequests)
        continuation.enqueue()
    }

    override fun enqueuePullRequest() {
        // pull items from server
        workManager.enqueue(requestsFactory.createPullRequest())
    }

    override fun addDownloadItem(entityId: String, type: ItemType) {
        val addDownloadRequestBuilder = OneTimeWorkRequest.Builder(AddItemToDownloadsWorker::class.java)
        // The input data carries the entity id and the type's code, not the enum itself, because
        // Data holds only primitive-like values.
        val params = arrayOf<Pair<String, Any?>>("downloadEntityId" to entityId, "itemTypeId" to type.code)
        val dataBuilder = Data.Builder()
        for (param in params) {
            dataBuilder.put(param.first, param.second)
        }
        val inputData = dataBuilder.build()
        addDownloadRequestBuilder.setInputData(inputData)
        addDownloadRequestBuilder.addTag("syncWork")
        val addDownloadRequest: OneTimeWorkRequest = addDownloadRequestBuilder.build()
        // For entity "42" the unique name is syncDownloadItemWorker42 followed by the type's
        // toString. APPEND queues this job after any pending work under that name, and this job
        // fails if that earlier work fails.
        workManager.enqueueUniqueWork("syncDownloadItemWorker$entityId$type", ExistingWorkPolicy.APPEND, addDownloadRequest)
    }

    override fun removeDownloadItem(entityId: String, type: ItemType) {
        val removeDownloadRequestBuilder = OneTimeWorkRequest.Builder(RemoveItemFromDownloadsWorker::class.java)
        val params = arrayOf<Pair<String, Any?>>("downloadEntityId" to entityId, "itemTypeId" to type.code)
        val dataBuilder = Data.Builder()
        for (param in params) {
            dataBuilder.put(param.first, param.second)
        }
        val inputData = dataBuilder.build()
        removeDownloadRequestBuilder.setInputData(inputData)
        removeDownloadRequestBuilder.addTag("syncWork")
        val removeDownloadRequest: OneTimeWorkRequest = removeDownloadRequestBuilder.build()
        // This uses the same unique name as addDownloadItem, so an add followed by a remove for
        // one item run in sequence rather than concurrently.
        workManager.enqueueUniqueWork("syncDownloadItemWorker$entityId$type", ExistingWorkPolicy.APPEND, removeDownloadRequest)
    }

    override fun cancelAll(): Operation {
        // Cancels all work tagged syncWork, which covers every request this class and
        // SyncRequestsFactory build.
        val operation: Operation = workManager.cancelAllWorkByTag("syncWork")
        return operation
    }
}
