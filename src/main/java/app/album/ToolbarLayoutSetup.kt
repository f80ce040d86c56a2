/*
 * Excludes the included layout's cover image, count text and toolbar from the given transition, so
 * it leaves those three views out; the binding is read each time it runs.
 */
package app.album

import app.model.Album
import com.evderen.muzikna.ui.album.AlbumFragment
import androidx.transition.TransitionSet

class ToolbarLayoutSetup(album: Album, private val fragmentBinder: AlbumFragment) : (TransitionSet) -> Unit {
    override fun invoke(transition: TransitionSet) {
        val binding = fragmentBinder.binding
        with(binding.includedLayout) {
            transition.excludeTarget(coverImage, true)
            transition.excludeTarget(countText, true)
        }
        transition.excludeTarget(binding.includedLayout.toolbar, true)
    }
}
