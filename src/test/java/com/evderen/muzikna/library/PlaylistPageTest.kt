package com.evderen.muzikna.library

import backend.PlayerRoutes
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.player.ShadowCrashlytics
import com.evderen.muzikna.ui.playlist.PlayListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/** C3: a playlist page from home (tracks, favourite) and the recently played list from the user tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PlaylistPageTest {

    @Test
    fun playlistFavouriteAndRecentlyPlayed() {
        PlayerRoutes.listens[1] = CopyOnWriteArrayList(listOf(PlayerRoutes.Listen("5", "", 1, false)))
        val main = Library.openMain()
        Library.tap(main, "Morning Mix", nth = 1)
        val page = Library.page(main, R.id.nav_host_home) as PlayListFragment
        Library.await(main, "Journey I", page.requireView())
        page.binding.includedLayout.shareButton.performClick()
        Library.settle()
        assertTrue(TestBackend.server.entities.isFavorite(1, "Playlist", 1))

        Library.tab(main, R.id.navigation_user)
        Library.tap(main, main.getString(R.string.recent_tracks), Library.page(main, R.id.nav_host_user).requireView())
        Library.await(main, "Stars II", Library.page(main, R.id.nav_host_user).requireView())
        TestBackend.server.entities.favorites.remove(1)
        PlayerRoutes.listens.remove(1)
        TestSession.logout()
    }
}
