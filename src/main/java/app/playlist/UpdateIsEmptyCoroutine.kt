package app.playlist

import app.onesignal.util.AppUtils
import com.evderen.muzikna.ui.playlist.PlayListFragment

/**
 * The flag is fixed at construction, and execute only applies it.
 */
class UpdateIsEmptyCoroutine(
    private val fragment: PlayListFragment,
    private val isEmpty: Boolean
) {
    fun execute() {
        AppUtils.setViewStatusIsEmpty(fragment.binding.viewStatusContainer, isEmpty)
    }
}
