/*
 * Handles any error from a download stream the same way. It shows a long toast about low storage
 * and then cancels the download manager's notification.
 */
package app.download

import android.widget.Toast
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.download.DownloadService
import io.reactivex.functions.Consumer

class DownloadErrorConsumer(private val service: DownloadService) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Notify the user about the low storage error
        Toast.makeText(
            service.getApplicationContext(),
            service.getString(R.string.low_storage_couldnt_start_download),
            Toast.LENGTH_LONG
        ).show()
        // downloadManager must be set on the service, or !! throws here.
        service.downloadManager!!.cancelNotification()
    }
}
