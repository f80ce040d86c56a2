/*
 * Exercises each tested entry of a track's options sheet against the test backend and the playback
 * queue. Rows are found by their visible title, the sheet is opened from the row's left image, and
 * each option is chosen by its string resource. The first test covers favourites and adding to a
 * playlist. The second removes a track from a playlist, queues and navigates, downloads and
 * deletes one track, and finally restores the playlist, the queue and the download service.
 */
package com.evderen.muzikna.library

import com.evderen.muzikna.AppRunner
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.AnimatedHeaderBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import app.audio.session.PlaybackQueue
import com.evderen.muzikna.downloads.Downloads
import com.evderen.muzikna.downloads.Downloads.rows
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.artist.ArtistFragment
import com.evderen.muzikna.ui.playlist.PlayListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C4: a track's options: favourite, unfavourite, add to a playlist, remove from this playlist, play next, download and remove, go to album and artist. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackOptionsTest {

    @Test
    fun favouriteUnfavouriteAddToPlaylist() {
        val main = TestSession.openMain()
        Library.tap(main, "First Light")
        val page = Library.page(main, R.id.nav_host_home).requireView()
        Library.await(main, "Dreams II", page)
        // The row is looked up again on each call, so every sheet opens from the row shown at that
        // moment.
        fun options() {
            val row = ArrayList<View>().also { page.findViewsWithText(it, "Dreams II", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
            DataBindingUtil.findBinding<AnimatedHeaderBinding>(row)!!.imageLeft.performClick()
        }
        options()
        Library.tapOption(main, main.getString(R.string.favorite))
        assertTrue(TestBackend.server.entities.isFavorite(1, "Track", 2))
        // a refused removal leaves the track a favourite, so the sheet offers the removal again
        TestBackend.server.refuseOnce = "api/remove?"
        // The backend refuses this first removal; the second call only finds the remove option
        // because the track is still a favourite.
        options()
        Library.tapOption(main, main.getString(R.string.remove_favorite))
        options()
        Library.tapOption(main, main.getString(R.string.remove_favorite))
        assertFalse(TestBackend.server.entities.isFavorite(1, "Track", 2))

        options()
        Library.tapOption(main, main.getString(R.string.add_to_playlist))
        Library.tapOption(main, "Focus")
        val focus = TestBackend.server.list("playlists").first { it["id"].asInt == 2 }.getAsJsonArray("trackIds")
        assertTrue(focus.any { it.asInt == 2 })
        // Taking track 2 back out of Focus returns the shared fixture to its seeded state.
        focus.remove(focus.indexOfFirst { it.asInt == 2 })
        TestSession.logout()
    }

    /** The track row showing [title] on the page shown in the home tab. */
    private fun row(main: android.app.Activity, title: String): AnimatedHeaderBinding {
        val page = Library.page(main, R.id.nav_host_home).requireView()
        Library.await(main, title, page)
        return DataBindingUtil.findBinding(ArrayList<View>().also { page.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown })!!
    }

    private fun options(main: android.app.Activity, title: String) = row(main, title).imageLeft.performClick()

    @Test
    fun removeFromPlaylistPlayNextGoToAndDownload() {
        Downloads.reset()
        val main = TestSession.openMain()
        Library.tap(main, "Morning Mix", nth = 1)
        options(main, "Journey I")
        Library.tapOption(main, main.getString(R.string.option_remove_from_playlist))
        val mix = TestBackend.server.list("playlists").first { it["id"].asInt == 1 }.getAsJsonArray("trackIds")
        assertEquals(listOf(1, 4, 10), mix.map { it.asInt })
        // Restores the fixture: adding 10 gives 1, 4, 10, 10, and setting index 2 to 7 gives 1, 4,
        // 7, 10.
        mix.add(10); mix.set(2, com.google.gson.JsonPrimitive(7))

        // C3: the playlist page's shuffle play queues what the playlist now holds
        (Library.page(main, R.id.nav_host_home) as PlayListFragment).binding.includedLayout.playButton.performClick()
        AppRunner.settle()
        // The queue follows the page's list after the removal, not the restored backend list, and
        // the set comparison ignores order.
        assertEquals(setOf("1", "4", "10"), PlaybackQueue.queue.map { it.entityId }.toSet())
        options(main, "Morning I")
        Library.tapOption(main, main.getString(R.string.option_go_to_album))
        assertTrue(Library.page(main, R.id.nav_host_home) is AlbumFragment)
        options(main, "Dreams II")
        Library.tapOption(main, main.getString(R.string.option_add_next_in_queue))
        // Play next must put track 2 directly after the current queue position.
        assertEquals("2", PlaybackQueue.queue[PlaybackQueue.queueIndex + 1].entityId)

        options(main, "Echo III")
        Library.tapOption(main, main.getString(R.string.download))
        // A single finished download row shows that only the one track was fetched.
        Downloads.await("track 3 downloaded") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 1 }
        options(main, "Echo III")
        Library.tapOption(main, main.getString(R.string.delete_from_download))
        Downloads.await("track 3 removed") { rows("SELECT id FROM DownloadElement").isEmpty() }
        options(main, "Echo III")
        Library.tapOption(main, main.getString(R.string.option_go_to_artist))
        assertTrue(Library.page(main, R.id.nav_host_home) is ArtistFragment)

        // PlaybackQueue is shared across tests, so its queue, original queue, index and last media
        // id are emptied here.
        PlaybackQueue.queue = ArrayList(); PlaybackQueue.originalQueue = ArrayList(); PlaybackQueue.queueIndex = 0; PlaybackQueue.lastMediaId = ""
        Downloads.stopService()
        TestSession.logout()
    }
}
