/*
 * Sets the header's shuffling flag from the emitted boolean, forcing it true for one fixed
 * playlist entity id.
 */
package app.playlist

import com.evderen.muzikna.ui.playlist.PlayListFragment
import io.reactivex.functions.Consumer

class ToolbarCollapseConsumer(
    private val fragment: PlayListFragment
): Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(aBoolean: Boolean?) {
        fragment.binding.includedLayout.setShuffling(aBoolean!! || (fragment.playList!!.entityId == "-3882"))
    }
}
