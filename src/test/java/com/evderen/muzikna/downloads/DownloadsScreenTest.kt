/*
 * Downloads an album and a playlist, opens the downloads screen from the user tab and checks what
 * its view model lists, then filters by a search query and opens the all-downloads list. Views are
 * found by their label text and clicked through the nearest view holding a click listener, and
 * fragments are found across nested fragment managers with all(). The screen and its view model
 * are looked up afresh on every call, so each await sees the fragment as it currently stands.
 */
package com.evderen.muzikna.downloads

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.Album
import app.model.Playlist
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads.await
import com.evderen.muzikna.downloads.Downloads.entity
import com.evderen.muzikna.downloads.Downloads.rows
import com.evderen.muzikna.ui.downloads.DownloadsFragment
import com.evderen.muzikna.ui.playlist.PlayListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E3: the downloads screen lists the all-downloads list, the downloaded playlist and album; search filters them. */
@RunWith(RobolectricTestRunner::class)
class DownloadsScreenTest {
    @After fun end() { Downloads.stopService(); TestSession.logout() }

    /**
     * Collects fragments depth first, each before its children, so nested pages are found.
     */
    private fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }

    @Test
    fun listsDownloadsAndFilters() {
        Downloads.reset()
        val main = TestSession.openMain(20)
        Downloads.request("ACTION_DOWNLOAD", entity("album", 2, Album::class.java))
        Downloads.request("ACTION_DOWNLOAD", entity("playlist", 2, Playlist::class.java))
        await("the downloads") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 7 }

        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_user
        AppRunner.settle(10)
        // Depth-first search for the first shown TextView with exactly the given label.
        fun row(v: View, label: String): View? = if (v is TextView && v.isShown && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), label) } }
        // a tap on the row: the nearest view with a click listener in it or around it (a card takes taps on its cover)
        fun tappable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }
        // Climbs from the label until an ancestor's subtree holds a clickable view, then clicks
        // that view after idling 650 ms.
        fun open(label: String) { var target: View? = row(main.window.decorView, label)!!
            while (target != null && tappable(target) == null) target = target.parent as? View
            AppRunner.idle(650)
            tappable(target!!)!!.performClick() }
        open(main.getString(R.string.downloads))
        val screen = { all(main.supportFragmentManager.fragments).filterIsInstance<DownloadsFragment>().singleOrNull() }
        val vm = { screen()?.downloadsListFragment?.viewModel }
        // Waits until the view model lists exactly the one downloaded album.
        await("the downloads screen") { vm()?.albums?.value?.map { it.title } == listOf("Night River") }
        val allDownloads = main.getString(R.string.title_all_download_playlist)
        // The all-downloads entry comes first, ahead of the downloaded playlist.
        assertEquals(listOf(allDownloads, "Focus"), vm()!!.playlists.value!!.map { it.title })
        AppRunner.record(main)

        // "foc" matches "Focus" although the case differs, and drops the album and the
        // all-downloads entry.
        screen()!!.onQueryTextChange("foc")
        assertEquals(emptyList<String>(), vm()!!.albums.value!!.map { it.title })
        assertEquals(listOf("Focus"), vm()!!.playlists.value!!.map { it.title })

        // the all-downloads list opens with every downloaded track
        screen()!!.onQueryTextChange("")
        AppRunner.idle()
        AppRunner.record(main) // lays the list out again
        open(allDownloads)
        // Both sides are sorted as strings, so the comparison ignores the list's display order.
        val ids = rows("SELECT id FROM DownloadElement ORDER BY id").map { it[0] }
        // Only the resumed list counts, as an earlier instance may still be in the back stack.
        await("the all-downloads list") { all(main.supportFragmentManager.fragments).filterIsInstance<PlayListFragment>()
            .singleOrNull { it.isResumed }?.tracks?.map { it.entityId }?.sorted() == ids }
    }
}
