package app.main.listeners

import com.evderen.muzikna.ui.main.MainActivity
import q.a.v.a_2

/**
 * Wraps MainActivity.clearDownloads for the given activity so it can be passed where a_2 is
 * expected.
 */
class MainActivityTask(private val activity: MainActivity) :
    a_2 {
    override fun run() = MainActivity.clearDownloads(activity)
}
