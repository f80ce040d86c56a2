/*
 * When invoked, asks the main activity to discard its downloads.
 */
package app.main.listeners

import com.evderen.muzikna.ui.main.MainActivity

class SyncDownloadsAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val musicService = MainActivity.musicService
        activity.discardDownloads()
    }
}
