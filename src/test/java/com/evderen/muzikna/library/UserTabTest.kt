/*
 * Checks the user tab's favourite lists against favourites written straight into the backend's set
 * under key 1 before the session opens. The first test lists two favourite albums, then removes
 * one through its options sheet; the first removal request is refused and the row must stay. The
 * second test fills the Tracks list with twelve favourites, scrolls to reach the second page and
 * then checks the Artists list. Each test clears the set before logging out.
 */
package com.evderen.muzikna.library

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemOptionsBinding
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C6: the user tab's Albums row lists the favourite albums; removing one from the list unfavourites it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserTabTest {

    @Test
    fun favouriteAlbumsListedAndRemoved() {
        val favorites = TestBackend.server.entities.favorites.getOrPut(1) { LinkedHashSet() }
        favorites += listOf("Album:2", "Album:3")
        val main = TestSession.openMain()
        Library.tab(main, R.id.navigation_user)
        Library.tap(main, main.getString(R.string.albums), Library.page(main, R.id.nav_host_user).requireView())
        val list = Library.page(main, R.id.nav_host_user).requireView()
        Library.await(main, "Night River", list)
        Library.await(main, "Blue Hours", list)
        // At least one recorded screen text must start with the year 2023 and a count of 3 tracks.
        assertTrue(AppRunner.record(main).any { it.startsWith("2023 • 3 tracks • ") })

        val row = DataBindingUtil.findBinding<ItemOptionsBinding>(list.findViewWithText("Night River"))!!
        TestBackend.server.refuseOnce = "api/remove?"
        row.thumbnail.performClick()
        // The removal option carries the removed_from_favorites text; the backend refuses this
        // first request.
        Library.tapOption(main, main.getString(R.string.removed_from_favorites))
        AppRunner.record(main)
        assertTrue("a refused removal keeps the row", list.findViewWithText("Night River").isShown)
        row.thumbnail.performClick()
        Library.tapOption(main, main.getString(R.string.removed_from_favorites))
        // Only the album behind the tapped row leaves the favourites.
        assertFalse("Album:2" in favorites)
        assertTrue("Album:3" in favorites)
        AppRunner.record(main)
        assertTrue(list.findViewWithText("Blue Hours").isShown)
        assertTrue(ArrayList<View>().also { list.findViewsWithText(it, "Night River", View.FIND_VIEWS_WITH_TEXT) }.none { it.isShown })
        favorites.clear()
        TestSession.logout()
    }

    /** Twelve favourite tracks come in two pages of the Tracks list; a favourite artist shows under Artists. */
    @Test
    fun favouriteListsPaged() {
        val favorites = TestBackend.server.entities.favorites.getOrPut(1) { LinkedHashSet() }
        favorites += (1..12).map { "Track:$it" } + "Artist:3"
        val main = TestSession.openMain()
        Library.tab(main, R.id.navigation_user)
        Library.tap(main, main.getString(R.string.tracks), Library.page(main, R.id.nav_host_user).requireView())
        val list = Library.page(main, R.id.nav_host_user).requireView()
        Library.await(main, "Dance III", list)
        // Walks up from the title's view to the enclosing RecyclerView.
        val recycler = ArrayList<View>().also { list.findViewsWithText(it, "Dance III", View.FIND_VIEWS_WITH_TEXT) }
            .first { it.isShown }.let { v -> generateSequence(v.parent) { it.parent }.first { it is RecyclerView } } as RecyclerView
        // The first scroll to the end loads the next page; after settling, the item count has
        // grown, so the second scroll reaches the new end.
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        AppRunner.settle()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        Library.await(main, "Morning I", list)

        main.onBackPressed()
        AppRunner.settle()
        Library.tap(main, main.getString(R.string.artists), Library.page(main, R.id.nav_host_user).requireView())
        Library.await(main, "Layla Karim", Library.page(main, R.id.nav_host_user).requireView())
        favorites.clear()
        TestSession.logout()
    }

    /**
     * Returns the first shown match and throws when none is shown, so a missing row fails the test
     * at once.
     */
    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first { it.isShown }
    }
}
