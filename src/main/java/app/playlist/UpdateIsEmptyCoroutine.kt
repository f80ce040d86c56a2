/*
 * Applies a stored empty-state flag to the fragment's container view when execute is called, not
 * at construction.
 */
package app.playlist

import app.onesignal.util.AppUtils.setViewStatusIsEmpty
import com.evderen.muzikna.ui.playlist.PlayListFragment

class UpdateIsEmptyCoroutine(
    private val fragment: PlayListFragment,
    private val isEmpty: Boolean
) {
    fun execute() {
        fragment.binding.fragmentContainer.setViewStatusIsEmpty(isEmpty)
    }
}
