package app.album

import app.model.Album
import com.evderen.muzikna.ui.album.AlbumFragment
import l.d0.i0

class ToolbarLayoutSetup(album: Album, private val fragmentBinder: AlbumFragment.Binder) : (i0) -> Unit {
    /**
     * The cover image, count text and toolbar get the same call with true.
     */
    override fun invoke(transition: i0) {
        val binding = fragmentBinder.fragment.binding
        with(binding.collapsingToolbarLayout) {
            transition.v(coverImage, true)
            transition.v(countText, true)
        }
        transition.v(binding.toolbar, true)
    }
}
