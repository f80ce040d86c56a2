package app.sync.request

import com.evderen.muzikna.work.sync.workers.PullServerDownloadsWorker
import l.h0.m_2

class SyncRequestsFactory {
    fun createPullRequest(): m_2 {
        val builder = m_2.a_2(PullServerDownloadsWorker::class.java)
        // The syncWork tag lets cancelAll cancel this request with the other sync work.
        builder.c.add("syncWork")
        return builder.a()
    }
}
