/*
 * Runnable that refreshes the playlist fragment's download button when run.
 */
package app.playlist

import com.evderen.muzikna.ui.playlist.PlayListFragment

class ReloadRunnable(private val fragment: PlayListFragment): Runnable {
    override fun run() {
        fragment.updateDownloadButton()
    }

}
