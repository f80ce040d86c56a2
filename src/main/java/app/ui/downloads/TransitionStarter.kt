/*
 * Runnable fired on the container's first pre-draw that starts the owner fragment's postponed
 * enter transition.
 */
package app.ui.downloads

import android.view.View

internal class TransitionStarter(private val view: View, private val owner: DownloadsTransitionAction) : Runnable {
    override fun run() {
        owner.fragment.startPostponedEnterTransition()
    }
}
