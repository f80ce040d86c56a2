/*
 * Stops the download service, then blocks the calling thread until WorkManager has cancelled all
 * work. It returns the success state of that cancel operation.
 */
package app.download

import android.content.Intent
import androidx.work.Operation
import com.evderen.muzikna.helpers.download.DownloadService
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking

internal class BlockingDownloadStopCallable(val host: DownloadHelper) : Callable<Operation.State.SUCCESS> {

    override fun call(): Operation.State.SUCCESS {
        host.context.stopService(Intent(host.context, DownloadService::class.java))


        // runBlocking holds the calling thread until the suspending call finishes, so call() does
        // not return early.
        return runBlocking {
            CancelAllDownloadsCoroutine.run(this@BlockingDownloadStopCallable)
        }
    }
}
