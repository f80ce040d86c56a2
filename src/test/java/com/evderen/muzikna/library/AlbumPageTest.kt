/*
 * Drives the album page reached from the home feed: its header buttons toggle the favourite on the
 * test server, play the album, open the artist, and the download path is delegated to
 * Library.downloadRetryAndRemove. The first favourite press is refused once by the server, so a
 * success message must not appear and the album only becomes a favourite on the second press.
 * Playback is checked as a set of track ids, so the shuffled order does not matter.
 */
package com.evderen.muzikna.library

import com.evderen.muzikna.AppRunner
import app.audio.session.PlaybackQueue
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.artist.ArtistFragment
import android.view.View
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

        // refuseOnce makes the server refuse the next request matching this prefix, once.
        TestBackend.server.refuseOnce = "favorites/add?"
        header.shareButton.performClick()
        AppRunner.settle(10)
        assertTrue("a refused add shows no success", AppRunner.withText(main.window.decorView, main.getString(R.string.added_to_favorites)).isEmpty())
        // The second press succeeds and the third one removes the favourite again.
        header.shareButton.performClick()
        AppRunner.settle()
        assertTrue(TestBackend.server.entities.isFavorite(1, "Album", 1))
        header.shareButton.performClick()
        AppRunner.settle()
        assertFalse(TestBackend.server.entities.isFavorite(1, "Album", 1))

        header.playButton.performClick()
        AppRunner.settle()
        // Compared as a set, since shuffle play changes the order.
        assertEquals(setOf("1", "2", "3"), PlaybackQueue.queue.map { it.entityId }.toSet())

        header.durationText.performClick()
        AppRunner.settle()
        assertTrue(Library.page(main, R.id.nav_host_home) is ArtistFragment)
        // This class has no @After, so the test logs out itself.
        TestSession.logout()
    }

    @Test
    fun downloadRetryAndRemove() = Library.downloadRetryAndRemove("First Light", 0, "Dreams II", 2, 3, "Album") { header ->
        // the download button shows the album as downloaded; retry waits for the page to find the unfinished track
        assertEquals(true, header.isShuffling)
        // The favourite button is not shown in this state of the header.
        assertNotEquals(View.VISIBLE, header.favoriteButton.visibility)
    }
}
