/*
 * Scheduling contract for download sync work, with a lazily created process-wide instance backed
 * by WorkManager.
 */
package app.sync.scheduler

import android.content.Context
import app.model.ItemType
import app.sync.request.SyncRequestsFactory
import androidx.work.Operation

interface DownloadSync {
    fun enqueuePushRequest()
    fun enqueuePullRequest()
    fun addDownloadItem(entityId: String, type: ItemType)
    fun removeDownloadItem(entityId: String, type: ItemType)
    fun cancelAll(): Operation
    companion object {
        const val DEFAULT_VALUE = 0
    }
    object DownloadSyncHolder {
        var instance: DownloadSync? = null
        fun get(context: Context): DownloadSync {
            // Double-checked creation: the outer read skips locking once the instance is set, and
            // the inner read stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: WorkManagerDownloadSync(context, SyncRequestsFactory()).apply { instance = this}
            }
        }
    }
}
