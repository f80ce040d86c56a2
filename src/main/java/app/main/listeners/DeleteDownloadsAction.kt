package app.main.listeners

import app.download.DownloadController
import app.onesignal.util.AppUtils
import com.evderen.muzikna.ui.main.MainActivity
import q.a.w.e.c.c_2

class DeleteDownloadsAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val musicService = MainActivity.musicService
        // Combines deleting every DownloadController task with MainActivityTask, and ErrorLogger
        // receives failures.
        val source =
            AppUtils.deleteAllTasks(
                DownloadController.getInstance())
        val task = MainActivityTask(activity)
        c_2(source, task).c(
            ErrorLogger).let {
            // The resulting disposable is kept in the activity's compositeDisposable.
            activity.compositeDisposable.b(it.i())
        }
    }
}
