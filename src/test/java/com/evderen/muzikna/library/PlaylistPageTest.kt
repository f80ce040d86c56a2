/*
 * Checks a home-feed playlist page and the user tab's recently played list, then runs the shared
 * download, retry and removal path against the same playlist. The first test seeds one listen
 * before the session opens and toggles the favourite through one refused request. It then removes
 * the seeded listen and the favourite again before logging out.
 */
package com.evderen.muzikna.library

import android.view.View
import com.evderen.muzikna.AppRunner
import backend.PlayerRoutes
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.playlist.PlayListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/** C3: a playlist page from home (tracks, public label, favourite; download, retry, remove) and the recently played list from the user tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistPageTest {

    @Test
    fun playlistFavouriteAndRecentlyPlayed() {
        PlayerRoutes.listens[1] = CopyOnWriteArrayList(listOf(PlayerRoutes.Listen("5", "", 1, false)))
        val main = TestSession.openMain()
        // The title shows more than once on the home screen; nth = 1 taps the second visible
        // match.
        Library.tap(main, "Morning Mix", nth = 1)
        val page = Library.page(main, R.id.nav_host_home) as PlayListFragment
        Library.await(main, "Journey I", page.requireView())
        assertTrue(page.requireView().findViewById<View>(R.id.lv_anchor_public).isShown)
        // a refused add leaves the playlist as it was, so the next tap adds it again
        TestBackend.server.refuseOnce = "favorites/add?"
        page.binding.includedLayout.shareButton.performClick()
        AppRunner.settle()
        page.binding.includedLayout.shareButton.performClick()
        AppRunner.settle()
        assertTrue(TestBackend.server.entities.isFavorite(1, "Playlist", 1))

        Library.tab(main, R.id.navigation_user)
        // The search root is the user tab's page, so matches left behind in the home tab are not
        // tapped.
        Library.tap(main, main.getString(R.string.recent_tracks), Library.page(main, R.id.nav_host_user).requireView())
        Library.await(main, "Stars II", Library.page(main, R.id.nav_host_user).requireView())
        TestBackend.server.entities.favorites.remove(1)
        PlayerRoutes.listens.remove(1)
        TestSession.logout()
    }

    /**
     * Track 7 has no audio during the first download and the playlist holds 4 tracks. Its stored
     * row is expected to be gone from the PlayList table after removal.
     */
    @Test
    fun downloadRetryAndRemove() = Library.downloadRetryAndRemove("Morning Mix", 1, "Journey I", 7, 4, "PlayList")
}
