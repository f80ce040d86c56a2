package com.evderen.muzikna.library

import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.AnimatedHeaderBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C4: a track's options on the album page: favourite, unfavourite, add to one of the user's playlists. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackOptionsTest {

    @Test
    fun favouriteUnfavouriteAddToPlaylist() {
        val main = Library.openMain()
        Library.tap(main, "First Light")
        val page = Library.page(main, R.id.nav_host_home).requireView()
        Library.await(main, "Dreams II", page)
        fun options() {
            val row = ArrayList<View>().also { page.findViewsWithText(it, "Dreams II", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
            DataBindingUtil.findBinding<AnimatedHeaderBinding>(row)!!.imageLeft.performClick()
        }
        options()
        Library.tapOption(main, main.getString(R.string.favorite))
        assertTrue(TestBackend.server.entities.isFavorite(1, "Track", 2))
        options()
        Library.tapOption(main, main.getString(R.string.remove_favorite))
        assertFalse(TestBackend.server.entities.isFavorite(1, "Track", 2))

        options()
        Library.tapOption(main, main.getString(R.string.add_to_playlist))
        Library.tapOption(main, "Focus")
        val focus = TestBackend.server.list("playlists").first { it["id"].asInt == 2 }.getAsJsonArray("trackIds")
        assertTrue(focus.any { it.asInt == 2 })
        focus.remove(focus.indexOfFirst { it.asInt == 2 })
        TestSession.logout()
    }
}
