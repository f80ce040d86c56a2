package com.evderen.muzikna.library

import com.evderen.muzikna.AppRunner
import app.audio.session.PlaybackQueue
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.artist.ArtistFragment
import android.view.View
import com.evderen.muzikna.downloads.Downloads
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C1: the album page from the home feed: header and tracks, favourite, shuffle play, go to the artist; download, retry, remove. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumPageTest {

    @Test
    fun favouriteShufflePlayAndArtist() {
        val main = TestSession.openMain()
        Library.await(main, "First Light")
        Library.tap(main, "First Light")
        val album = Library.page(main, R.id.nav_host_home) as AlbumFragment
        Library.await(main, "Dreams II")
        val header = album.binding.includedLayout

        header.shareButton.performClick()
        AppRunner.settle()
        assertTrue(TestBackend.server.entities.isFavorite(1, "Album", 1))
        header.shareButton.performClick()
        AppRunner.settle()
        assertFalse(TestBackend.server.entities.isFavorite(1, "Album", 1))

        header.playButton.performClick()
        AppRunner.settle()
        assertEquals(setOf("1", "2", "3"), PlaybackQueue.queue.map { it.entityId }.toSet())

        header.durationText.performClick()
        AppRunner.settle()
        assertTrue(Library.page(main, R.id.nav_host_home) is ArtistFragment)
        TestSession.logout()
    }

    @Test
    fun downloadRetryAndRemove() {
        Downloads.reset()
        val main = TestSession.openMain()
        Library.tap(main, "First Light")
        Library.await(main, "Dreams II")
        var header = (Library.page(main, R.id.nav_host_home) as AlbumFragment).binding.includedLayout
        Library.withoutAudio(2) {
            header.backButton.performClick()
            Downloads.await("track 2 to fail") { OkDownload.getInstance().taskMap["2"]?.progress?.status == Progress.ERROR }
        }
        Downloads.await("tracks 1 and 3") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 2 }
        // the download button shows the album as downloaded; retry waits for the page to find the unfinished track
        assertEquals(true, header.isShuffling)
        assertNotEquals(View.VISIBLE, header.favoriteButton.visibility)

        main.onBackPressed()
        AppRunner.settle()
        assertFalse(Library.page(main, R.id.nav_host_home) is AlbumFragment)
        Library.tap(main, "First Light")
        Library.await(main, "Dreams II")
        header = (Library.page(main, R.id.nav_host_home) as AlbumFragment).binding.includedLayout
        assertEquals(View.VISIBLE, header.favoriteButton.visibility)
        header.favoriteButton.performClick()
        Library.tapOption(main, main.getString(R.string.txt_option_retry_download))
        Downloads.await("the retried track") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 3 && file("2_track").length() > 44 }

        header.backButton.performClick()
        Library.tapOption(main, main.getString(R.string.remove_from_downloads))
        Downloads.await("the album removed") { rows("SELECT id FROM DownloadElement").isEmpty() && rows("SELECT id FROM Album").isEmpty() }
        assertFalse(file("2_track").exists())
        Downloads.stopService()
        TestSession.logout()
    }
}
