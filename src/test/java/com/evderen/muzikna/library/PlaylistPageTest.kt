package com.evderen.muzikna.library

import com.evderen.muzikna.AppRunner
import backend.PlayerRoutes
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.playlist.PlayListFragment
import android.view.View
import com.evderen.muzikna.downloads.Downloads
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/** C3: a playlist page from home (tracks, favourite; download, retry, remove) and the recently played list from the user tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistPageTest {

    @Test
    fun playlistFavouriteAndRecentlyPlayed() {
        PlayerRoutes.listens[1] = CopyOnWriteArrayList(listOf(PlayerRoutes.Listen("5", "", 1, false)))
        val main = TestSession.openMain()
        Library.tap(main, "Morning Mix", nth = 1)
        val page = Library.page(main, R.id.nav_host_home) as PlayListFragment
        Library.await(main, "Journey I", page.requireView())
        page.binding.includedLayout.shareButton.performClick()
        AppRunner.settle()
        assertTrue(TestBackend.server.entities.isFavorite(1, "Playlist", 1))

        Library.tab(main, R.id.navigation_user)
        Library.tap(main, main.getString(R.string.recent_tracks), Library.page(main, R.id.nav_host_user).requireView())
        Library.await(main, "Stars II", Library.page(main, R.id.nav_host_user).requireView())
        TestBackend.server.entities.favorites.remove(1)
        PlayerRoutes.listens.remove(1)
        TestSession.logout()
    }

    @Test
    fun downloadRetryAndRemove() {
        Downloads.reset()
        val main = TestSession.openMain()
        Library.tap(main, "Morning Mix", nth = 1)
        Library.await(main, "Journey I", Library.page(main, R.id.nav_host_home).requireView())
        var header = (Library.page(main, R.id.nav_host_home) as PlayListFragment).binding.includedLayout
        Library.withoutAudio(7) {
            header.backButton.performClick()
            Downloads.await("track 7 to fail") { OkDownload.getInstance().taskMap["7"]?.progress?.status == Progress.ERROR }
        }
        Downloads.await("the other tracks") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 3 }

        main.onBackPressed()
        AppRunner.settle()
        assertFalse(Library.page(main, R.id.nav_host_home) is PlayListFragment)
        Library.tap(main, "Morning Mix", nth = 1)
        Library.await(main, "Journey I", Library.page(main, R.id.nav_host_home).requireView())
        header = (Library.page(main, R.id.nav_host_home) as PlayListFragment).binding.includedLayout
        assertEquals(View.VISIBLE, header.favoriteButton.visibility)
        header.favoriteButton.performClick()
        Library.tapOption(main, main.getString(R.string.txt_option_retry_download))
        Downloads.await("the retried track") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 4 && file("7_track").length() > 44 }

        header.backButton.performClick()
        Library.tapOption(main, main.getString(R.string.remove_from_downloads))
        Downloads.await("the playlist removed") { rows("SELECT id FROM DownloadElement").isEmpty() && rows("SELECT id FROM PlayList").isEmpty() }
        assertFalse(file("7_track").exists())
        Downloads.stopService()
        TestSession.logout()
    }
}
