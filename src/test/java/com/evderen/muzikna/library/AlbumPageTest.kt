package com.evderen.muzikna.library

import app.audio.session.PlaybackQueue
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.player.ShadowCrashlytics
import org.robolectric.annotation.Config
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.artist.ArtistFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C1: the album page from the home feed: header and tracks, favourite, shuffle play, go to the artist. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class AlbumPageTest {

    @Test
    fun favouriteShufflePlayAndArtist() {
        val main = Library.openMain()
        Library.await(main, "First Light")
        Library.tap(main, "First Light")
        val album = Library.page(main, R.id.nav_host_home) as AlbumFragment
        Library.await(main, "Dreams II")
        val header = album.binding.includedLayout

        header.shareButton.performClick()
        Library.settle()
        assertTrue(TestBackend.server.entities.isFavorite(1, "Album", 1))
        header.shareButton.performClick()
        Library.settle()
        assertFalse(TestBackend.server.entities.isFavorite(1, "Album", 1))

        header.playButton.performClick()
        Library.settle()
        assertEquals(setOf("1", "2", "3"), PlaybackQueue.queue.map { it.entityId }.toSet())

        header.durationText.performClick()
        Library.settle()
        assertTrue(Library.page(main, R.id.nav_host_home) is ArtistFragment)
        TestSession.logout()
    }
}
