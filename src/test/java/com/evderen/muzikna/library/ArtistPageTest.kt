/*
 * Drives the artist page on a Robolectric-hosted main activity. Each test opens an album from the
 * home screen by its title, follows the album header's duration label to the artist page, and
 * reads whichever page the home navigation host shows. The first test waits for a track, an album
 * and the bio, checks that a favourite survives one refused request, and checks that the follow
 * button fills the playback queue. The second opens the full album list, comes back and opens the
 * top tracks as a playlist. Both undo their backend changes and log out.
 */
package com.evderen.muzikna.library

import com.evderen.muzikna.AppRunner
import androidx.databinding.DataBindingUtil
import app.audio.session.PlaybackQueue
import app.ui.binding.ArtistFragmentBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.album.AlbumFragment
import com.evderen.muzikna.ui.artist.ArtistFragment
import android.view.View
import com.evderen.muzikna.ui.playlist.PlayListFragment
import com.evderen.muzikna.ui.showall_list.AlbumsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C2: the artist page (from an album's header): its sections and bio, favourite, play the top tracks, all albums, top tracks as a playlist. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtistPageTest {

    @Test
    fun sectionsFavouriteAndPlay() {
        val main = TestSession.openMain()
        Library.tap(main, "First Light")
        // Waiting for a track title proves the album page has bound its header before the cast
        // below reads its binding.
        Library.await(main, "Dreams II", Library.page(main, R.id.nav_host_home).requireView())
        (Library.page(main, R.id.nav_host_home) as AlbumFragment).binding.includedLayout.durationText.performClick()
        AppRunner.settle()
        val page = Library.page(main, R.id.nav_host_home) as ArtistFragment
        Library.await(main, "Morning I", page.requireView())
        Library.await(main, "First Light", page.requireView())
        Library.await(main, "Nour Hadi makes music.", page.requireView())
        // The artist header is the data binding attached to the page's root view; the double bang
        // fails the test if the page has none.
        val header = DataBindingUtil.getBinding<ArtistFragmentBinding>(page.requireView())!!

        // a refused add leaves the artist as it was, so the next tap adds it again
        TestBackend.server.refuseOnce = "favorites/add?"
        header.coverImage.performClick()
        AppRunner.settle()
        header.coverImage.performClick()
        AppRunner.settle()
        // There are two taps on the cover image: the first meets the refused request and the
        // second reaches the backend, so artist 1 must now be a favourite under key 1.
        assertTrue(TestBackend.server.entities.isFavorite(1, "Artist", 1))

        header.followButton.performClick()
        AppRunner.settle()
        // The queue is compared as a set, so the order in which the page queues tracks 1, 2 and 3
        // does not matter.
        assertEquals(setOf("1", "2", "3"), PlaybackQueue.queue.map { it.entityId }.toSet())
        // Clears the favourites kept under key 1 so later tests do not find this artist already
        // favourited.
        TestBackend.server.entities.favorites.remove(1)
        TestSession.logout()
    }

    @Test
    fun allAlbumsAndTopTracksPlaylist() {
        val main = TestSession.openMain()
        Library.tap(main, "First Light")
        Library.await(main, "Dreams II", Library.page(main, R.id.nav_host_home).requireView())
        (Library.page(main, R.id.nav_host_home) as AlbumFragment).binding.includedLayout.durationText.performClick()
        AppRunner.settle()
        var page = Library.page(main, R.id.nav_host_home) as ArtistFragment
        Library.await(main, "First Light", page.requireView())

        (page.requireView().findViewById<View>(R.id.show_more_text).parent as View).performClick()
        // The click above goes to the parent of the show-more label, and the albums list is
        // expected next; settling lets the navigation finish before the host is read.
        AppRunner.settle()
        val albums = Library.page(main, R.id.nav_host_home) as AlbumsListFragment
        Library.await(main, "First Light", albums.requireView())

        main.onBackPressed()
        AppRunner.settle()
        page = Library.page(main, R.id.nav_host_home) as ArtistFragment
        Library.await(main, "Morning I", page.requireView())
        page.requireView().findViewById<View>(R.id.lv_tracks_all).performClick()
        AppRunner.settle()
        val playlist = Library.page(main, R.id.nav_host_home) as PlayListFragment
        Library.await(main, "Echo III", playlist.requireView())
        // The playlist title is the top-tracks string followed by the artist's name in
        // parentheses.
        assertEquals(main.getString(R.string.title_artist_top_tracks) + " (Nour Hadi)", playlist.playList!!.title)
        TestSession.logout()
    }
}
