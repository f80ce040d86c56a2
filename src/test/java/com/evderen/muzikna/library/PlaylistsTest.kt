/*
 * Follows a playlist from a track's options sheet to its deletion, checked against the test
 * backend's stored playlists. A new playlist is named in the app's dialog and receives the tapped
 * track. It is then found among the user's playlists and removed through its row's options, with
 * the backend list checked after each step. A playlist made a favourite beforehand is opened from
 * the favourite playlists list, whose options sheet must offer removal from favourites but no
 * delete.
 */
package com.evderen.muzikna.library

import com.evderen.muzikna.AppRunner
import android.view.View
import androidx.databinding.DataBindingUtil
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AnimatedHeaderBinding
import app.ui.binding.ItemOptionsBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** C4/C5: the user creates a playlist with a track, deletes an own playlist an own playlist from the user tab; another user's playlist offers no delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistsTest {
    private fun playlists() = TestBackend.server.list("playlists")

    /**
     * Returns the first visible view showing the text, or null, so callers can also assert that
     * something is absent.
     */
    private fun View.shown(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }

    @Test
    fun deleteOwnNotOthers() {
        // getOrPut hands back the set the backend keeps under key 1, so adding here and clearing
        // at the end act on the backend's own favourites.
        val favorites = TestBackend.server.entities.favorites.getOrPut(1) { LinkedHashSet() }
        favorites += "Playlist:3"
        val main = TestSession.openMain()
        // C4: from a track's options the user makes a new playlist in the app's dialog and adds the track to it.
        Library.tap(main, "First Light")
        val album = Library.page(main, R.id.nav_host_home).requireView()
        Library.await(main, "Dreams II", album)
        DataBindingUtil.findBinding<AnimatedHeaderBinding>(album.shown("Dreams II")!!)!!.imageLeft.performClick()
        Library.tapOption(main, main.getString(R.string.add_to_playlist))
        // The name dialog opened by this option is the latest dialog Robolectric recorded, which
        // is how the line below reaches it.
        Library.tapOption(main, main.getString(R.string.add_new_playlist))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.playListName)!!.setText("Road Songs")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Library.tapOption(main, "Road Songs")
        // The tapped row's track is checked by its id, 2, in the backend's new playlist.
        assertTrue(playlists().first { it["title"].asString == "Road Songs" }.getAsJsonArray("trackIds").any { it.asInt == 2 })
        Library.tab(main, R.id.navigation_user)
        Library.tap(main, main.getString(R.string.playlists), Library.page(main, R.id.nav_host_user).requireView())
        Library.tap(main, main.getString(R.string.user_playlists), Library.page(main, R.id.nav_host_user).requireView())
        val mine = Library.page(main, R.id.nav_host_user).requireView()
        Library.await(main, "Morning Mix", mine)

        // Both titles are awaited so the list has loaded and includes the playlist created above.
        Library.await(main, "Road Songs", mine)

        DataBindingUtil.findBinding<ItemOptionsBinding>(mine.shown("Road Songs")!!)!!.thumbnail.performClick()
        Library.tapOption(main, main.getString(R.string.remove_playlist))
        assertFalse(playlists().any { it["title"].asString == "Road Songs" })

        main.onBackPressed()
        AppRunner.settle()
        Library.tap(main, main.getString(R.string.favorite_playlist), Library.page(main, R.id.nav_host_user).requireView())
        val favs = Library.page(main, R.id.nav_host_user).requireView()
        Library.await(main, "Road Trip", favs)
        DataBindingUtil.findBinding<ItemOptionsBinding>(favs.shown("Road Trip")!!)!!.thumbnail.performClick()
        AppRunner.settle()
        // The sheet is looked up in the activity's own fragment manager; the cast fails if it was
        // shown anywhere else.
        val sheet = main.supportFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") as androidx.fragment.app.DialogFragment
        assertTrue(sheet.dialog!!.window!!.decorView.shown(main.getString(R.string.removed_from_favorites)) != null)
        assertTrue(sheet.dialog!!.window!!.decorView.shown(main.getString(R.string.remove_playlist)) == null)
        favorites.clear()
        TestSession.logout()
    }
}
