/*
 * Registers a retry action on the fragment's container view so that a retry reloads the playlist's
 * tracks.
 */
package app.playlist

import app.onesignal.util.AppUtils.setViewStatusOnRetry
import com.evderen.muzikna.ui.playlist.PlayListFragment

class SetOnRetryCoroutine(private val fragment: PlayListFragment) {
    fun execute() {
        fragment.binding.fragmentContainer.setViewStatusOnRetry {
            fragment.loadTracks()
        }
    }

}
