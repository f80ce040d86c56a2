package app.sync.scheduler

import android.content.Context
import app.model.ItemType
import app.sync.request.SyncRequestsFactory
import com.evderen.muzikna.work.sync.workers.AddItemToDownloadsWorker
import com.evderen.muzikna.work.sync.workers.PushDownloadsToServerWorker
import com.evderen.muzikna.work.sync.workers.RemoveItemFromDownloadsWorker
import java.util.Collections
import l.h0.e
import l.h0.m_2
import l.h0.n_2
import l.h0.s_2
import l.h0.w.c_2
import l.h0.w.g
import l.h0.w.l_2
import l.h0.w.t.d

/**
 * Every request built here carries the syncWork tag, so cancelAll stops all of them together.
 */
class WorkManagerDownloadSync(
    private val context: Context,
    private val requestsFactory: SyncRequestsFactory
) : DownloadSync {
    private val workManager: s_2 = l_2.c(context)
    override fun enqueuePushRequest() {
        // first push items to server, then pull items from server
        val pushRequestBuilder = m_2.a_2(PushDownloadsToServerWorker::class.java)
        pushRequestBuilder.c.add("syncWork")
        val pushRequest: m_2 = pushRequestBuilder.a()
        val pushRequests = Collections.singletonList(pushRequest)
        val workManagerImpl = workManager as l_2
        if (pushRequests.isEmpty()) {
            throw IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.")
        }
        // Push goes first; the pull continuation below names it as parent, so pull starts only
        // after push.
        val pushContinuation = g(workManagerImpl, null, 2, pushRequests, null)
        val pullRequests = Collections.singletonList(requestsFactory.createPullRequest())
        val continuation = if (pullRequests.isNotEmpty()) {
            g(workManagerImpl, null, 2, pullRequests, Collections.singletonList(pushContinuation))
        } else {
            pushContinuation
        }
        continuation.a()
    }

    override fun enqueuePullRequest() {
        // pull items from server
        workManager.a(requestsFactory.createPullRequest())
    }

    override fun addDownloadItem(entityId: String, type: ItemType) {
        val addDownloadRequestBuilder = m_2.a_2(AddItemToDownloadsWorker::class.java)
        // The item type is passed as type.code, not as the enum itself.
        val params = arrayOf<Pair<String, Any?>>("downloadEntityId" to entityId, "itemTypeId" to type.code)
        val dataBuilder = e.a_2()
        for (param in params) {
            dataBuilder.b(param.first, param.second)
        }
        val inputData = dataBuilder.a()
        addDownloadRequestBuilder.b.f = inputData
        addDownloadRequestBuilder.c.add("syncWork")
        val addDownloadRequest: m_2 = addDownloadRequestBuilder.a()
        // Add and remove share one unique work name per item: entity 42 gives
        // "syncDownloadItemWorker42" followed by the type's string form.
        workManager.b("syncDownloadItemWorker$entityId$type", 3, addDownloadRequest)
    }

    override fun removeDownloadItem(entityId: String, type: ItemType) {
        val removeDownloadRequestBuilder = m_2.a_2(RemoveItemFromDownloadsWorker::class.java)
        val params = arrayOf<Pair<String, Any?>>("downloadEntityId" to entityId, "itemTypeId" to type.code)
        val dataBuilder = e.a_2()
        for (param in params) {
            dataBuilder.b(param.first, param.second)
        }
        val inputData = dataBuilder.a()
        removeDownloadRequestBuilder.b.f = inputData
        removeDownloadRequestBuilder.c.add("syncWork")
        val removeDownloadRequest: m_2 = removeDownloadRequestBuilder.a()
        // Same unique name as addDownloadItem, so add and remove for one item share one name.
        workManager.b("syncDownloadItemWorker$entityId$type", 3, removeDownloadRequest)
    }

    override fun cancelAll(): n_2 {
        val workManagerImpl = workManager as l_2
        // Cancels by the syncWork tag, reaching every request built here and by
        // SyncRequestsFactory.
        val cancelRunnable: d = l.h0.w.t.b(workManagerImpl, "syncWork")
        (workManagerImpl.h as l.h0.w.t.s.b).a.execute(cancelRunnable)
        // The returned operation comes from the same runnable handed to the executor above.
        val operation: c_2 = cancelRunnable.f_3
        return operation
    }
}
