package app.playlist

import app.onesignal.util.AppUtils
import com.evderen.muzikna.ui.playlist.PlayListFragment

class SetOnRetryCoroutine(private val fragment: PlayListFragment) {
    fun execute() {
        // Each retry from the status view calls loadTracks again.
        AppUtils.setViewStatusOnRetry(fragment.binding.viewStatusContainer) {
            fragment.loadTracks()
        }
    }

}
