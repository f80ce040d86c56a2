/*
 * Deletes every download, then clears the activity's downloads in doFinally, which runs after both
 * success and error.
 */
package app.main.listeners

import app.download.DownloadHelper
import app.onesignal.util.AppUtils
import com.evderen.muzikna.ui.main.MainActivity

class DeleteDownloadsAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val musicService = MainActivity.musicService
        val source =
            with(AppUtils) {
                DownloadHelper.instance.deleteAll() }
        val task = MainActivityTask(activity)
        source.doFinally(task).doOnError(
            ErrorLogger).let {
            // The subscription joins the activity's compositeDisposable, and the empty error
            // handler keeps failures away from RxJava's global error handler.
            activity.compositeDisposable.add(it.subscribe({}, {}))
        }
    }
}
