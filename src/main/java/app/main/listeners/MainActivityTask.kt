package app.main.listeners

import com.evderen.muzikna.ui.main.MainActivity
import io.reactivex.functions.Action

/**
 * Wraps MainActivity.clearDownloads for the given activity so it can be passed where an Action is
 * expected.
 */
class MainActivityTask(private val activity: MainActivity) :
    Action {
    override fun run() = MainActivity.clearDownloads(activity)
}
