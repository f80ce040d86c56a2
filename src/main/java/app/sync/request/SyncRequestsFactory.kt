/*
 * Builds one-time WorkManager requests for PullServerDownloadsWorker, tagged syncWork so that
 * cancelAll in the scheduler can cancel them by tag.
 */
package app.sync.request

import com.evderen.muzikna.work.sync.workers.PullServerDownloadsWorker
import androidx.work.OneTimeWorkRequest

class SyncRequestsFactory {
    fun createPullRequest(): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(PullServerDownloadsWorker::class.java)
        builder.addTag("syncWork")
        return builder.build()
    }
}
