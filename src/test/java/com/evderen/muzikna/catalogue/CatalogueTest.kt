/*
 * Exercises the main screen's tabs and catalogue pages with a logged-in session. Each test opens
 * the main screen through TestSession.openMain and drives it with Catalogue's tap, tab, search and
 * wait helpers. It then reads the shown page's texts and the active navigation destination. The
 * @After hook clears what tests leave in shared state: the session, a pending one-time refusal,
 * the static PlaybackQueue fields and the SearchHistory table. Two private helpers cover what
 * Robolectric can't do alone: pull drags a SwipeRefreshLayout and calls its refresh listener
 * through reflection, and offline redirects the muzikna.backend system property for one block.
 */
package com.evderen.muzikna.catalogue

import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.catalogue.Catalogue.click
import com.evderen.muzikna.catalogue.Catalogue.nav
import com.evderen.muzikna.catalogue.Catalogue.page
import com.evderen.muzikna.catalogue.Catalogue.tab
import com.evderen.muzikna.catalogue.Catalogue.texts
import com.evderen.muzikna.catalogue.Catalogue.wait
import android.content.Intent
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.library.Library
import com.evderen.muzikna.ui.main.MainActivity
import org.junit.After
import android.view.View
import android.view.MotionEvent
import android.os.SystemClock
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.auth2.SessionState
import app.cache.ManagerHolder
import app.audio.session.PlaybackQueue
import com.evderen.muzikna.ui.home.HomeFragment
import com.evderen.muzikna.ui.showall_list.AlbumsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.evderen.muzikna.repository.db.MusicDB
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** Jobs B1-B8: the main screen's tabs and the catalogue pages, logged in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogueTest {

    /** Logs out, drops an unused refusal (b5), empties the player queue (banner play) and the search history (b4). */
    @After
    fun end() {
        TestSession.logout()
        TestBackend.server.refuseOnce = null
        // These are static fields that outlive the activity, so a queue built by one test's banner
        // play would otherwise reach the next test.
        PlaybackQueue.queue = ArrayList(); PlaybackQueue.originalQueue = ArrayList(); PlaybackQueue.queueIndex = 0; PlaybackQueue.lastMediaId = ""
        MusicDB.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL("DELETE FROM SearchHistory")
    }

    @Test
    fun b1TabsBackAndReselect() {
        val main = TestSession.openMain(20, 100)
        val pager = main.binding!!.viewPager
        assertEquals(4, main.pagerAdapter!!.count)
        tab(main, R.id.navigation_genre)
        assertEquals(1, pager.currentItem)
        tab(main, R.id.navigation_search)
        assertEquals(2, pager.currentItem)
        // Back walks the tab history in reverse, search to genre to home, instead of leaving the
        // screen.
        main.onBackPressed(); wait()
        assertEquals(1, pager.currentItem)
        main.onBackPressed(); wait()
        assertEquals(0, pager.currentItem)
        click(main, "Golden Road")
        assertEquals(R.id.albumFragment, nav(main).currentDestination!!.id)
        // Tapping the home tab while an album is open on it takes that tab's navigation back to
        // the home destination.
        tab(main, R.id.navigation_home)
        assertEquals(R.id.homeFragment, nav(main).currentDestination!!.id)
    }

    @Test
    fun b2HomeSectionsAndShowAll() {
        val main = TestSession.openMain(20, 100)
        val sections = texts(page(main))
        for (section in listOf("Popular playlists", "Latest uploads", "New releases")) assertTrue(sections.toString(), section in sections)
        // HomeFragment is sought two child levels below the activity's fragments; single() fails
        // if that nesting holds none or more than one.
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()
        val loading = ArrayList<Boolean>()
        // observeForever reports the current value at once, so the expected list reads: false on
        // observing, true while the pull's reload runs, false when it ends.
        home.viewModel.isLoading.observeForever { loading += it }
        pull(home.binding.refreshLayout); wait()
        assertEquals(listOf(false, true, false), loading)
        assertFalse(home.binding.refreshLayout.isRefreshing)
        assertTrue("Latest uploads" in texts(page(main)))
        page(main).findViewById<View>(R.id.lv_banner_play).performClick(); wait(30)
        assertEquals(listOf("1", "4", "7", "10"), PlaybackQueue.originalQueue.map { it.getEntityId() })
        click(main, "Show all")
        assertEquals(R.id.playListsFragment, nav(main).currentDestination!!.id)
        assertTrue(texts(page(main)).containsAll(listOf("Morning Mix", "Focus", "Road Trip", "Chill Evening")))
    }

    /** Drags [layout] down from its top and lets go, as a finger pulls to refresh; its listener is then told, as the spinner's
     *  settle animation does on a device (Robolectric never ends that view animation). */
    private fun pull(layout: SwipeRefreshLayout) {
        // Every event is at x 100 with a down time of 0; only the action and y change between
        // them.
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Twenty moves in 40 px steps take y from 50 to 810, an 800 px drag from the 10 px start;
        // the up lands on the last move's y.
        for (y in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + 40 * y)
        touch(MotionEvent.ACTION_UP, 810f)
        assertTrue(layout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun b3GenreGridAndPage() {
        val main = TestSession.openMain(20, 100)
        tab(main, R.id.navigation_genre)
        // The first page() lays the genre grid out and draws it; the wait then lets what that
        // started finish before the texts are read.
        page(main); wait()
        val genres = texts(page(main))
        assertTrue(genres.toString(), genres.containsAll(listOf("Pop", "Rock", "Jazz", "Classical", "Folk", "Electronic", "Hip Hop")))
        click(main, "Rock")
        assertEquals(R.id.genreFragment, nav(main).currentDestination!!.id)
        val genre = texts(page(main))
        assertTrue(genre.toString(), genre.containsAll(listOf("Road Trip", "Home I", "Night River", "The Tigris Band")))
        // nth = 1 picks the second Show all on the genre page, which opens a playlist. The loop
        // below covers the first, third and fourth, checking each by destination and one expected
        // title.
        click(main, "Show all", nth = 1)
        assertEquals(R.id.playListFragment, nav(main).currentDestination!!.id)
        assertTrue(texts(page(main)).containsAll(listOf("Home I", "Stars II", "Rain III")))
        main.onBackPressed(); wait()
        for ((nth, list, item) in listOf(Triple(0, R.id.playListsFragment, "Road Trip"), Triple(2, R.id.albumsListFragment, "Night River"),
                Triple(3, R.id.artistsListFragment, "The Tigris Band"))) {
            click(main, "Show all", nth = nth)
            val shown = texts(page(main))
            assertEquals(shown.toString(), list, nav(main).currentDestination!!.id)
            assertTrue(shown.toString(), item in shown)
            main.onBackPressed(); wait()
        }
    }

    @Test
    fun b4SearchAndHistory() {
        val main = TestSession.openMain(20, 100)
        tab(main, R.id.navigation_search)
        Catalogue.search(main, "Night")
        assertTrue("Night River" in texts(page(main)))
        click(main, "Night River")
        assertEquals(R.id.albumFragment, nav(main).currentDestination!!.id)
        main.onBackPressed(); wait()
        // With a blank query the page still lists Night River, now from the search history that
        // the end hook empties; the row icon clicked below must remove it.
        Catalogue.search(main, " ")
        assertTrue("Night River" in texts(page(main)))
        click(main, "Night River")
        assertEquals(R.id.albumFragment, nav(main).currentDestination!!.id)
        main.onBackPressed(); wait()
        // Clicks the first row icon on the page; performClick's result is kept only for the
        // failure message, beside the texts left.
        val clicked = page(main).findViewById<View>(R.id.lv_row_icon).performClick(); wait()
        val left = texts(page(main))
        assertFalse("$clicked $left", "Night River" in left)
    }

    /** See-all albums: page 2 comes behind the loading footer as the list nears its end; the short last page ends the paging. */
    @Test
    fun b5SeeAllAlbumsPaged() {
        val main = TestSession.openMain(20, 100)
        val footers = ArrayList<Int>()
        // Registered with recursive set to true, so fragments created in child fragment managers,
        // where the albums list lives, are reported too.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, state: Bundle?) {
                if (f is AlbumsListFragment) f.loadingAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    // Records the item count each time the loading adapter inserts. The expected
                    // [10] means the footer appeared once, after the first page of ten albums.
                    override fun onItemRangeInserted(start: Int, count: Int) { footers += f.items.size }
                })
            }
        }, true)
        click(main, "Show all", last = true)
        assertEquals(R.id.albumsListFragment, nav(main).currentDestination!!.id)
        val list = Library.page(main, R.id.nav_host_home) as AlbumsListFragment
        list.getViewDataBinding().recyclerView.scrollBy(0, 5000); wait()
        assertTrue("Palm Static" in texts(page(main)))
        // Eleven titles: ten from the first page and Palm Static alone on the second, short page.
        assertEquals(listOf("Golden Road", "Neon Desert", "Street Verses", "Village Songs", "First Light", "Night River", "Blue Hours",
            "Four Seasons Live", "Early Tapes", "Old Letters", "Palm Static"), list.items.map { it.title })
        assertEquals(listOf(10), footers)
        assertFalse(list.loadingAdapter.isShown)
    }

    /** See-all albums: the back end refuses page 2 once; the list keeps page 1, and the next scroll down loads page 2. */
    @Test
    fun b5FailedPageLoadsOnNextScroll() {
        val main = TestSession.openMain(20, 100)
        // refuseOnce names one request to refuse a single time. Here it is the second page, offset
        // 10 after a first page of 10.
        TestBackend.server.refuseOnce = "api/albums?offset=10"
        click(main, "Show all", last = true)
        val list = Library.page(main, R.id.nav_host_home) as AlbumsListFragment
        assertEquals(10, list.items.size)
        // The scroll after the refusal asks for page 2 again and gets the one remaining album.
        list.getViewDataBinding().recyclerView.scrollBy(0, 5000); wait()
        assertTrue("Palm Static" in texts(page(main)))
        assertEquals(11, list.items.size)
    }

    @Test
    fun b6StatusPanelErrorRetryAndExpired() {
        val main = TestSession.openMain(20, 100)
        tab(main, R.id.navigation_search)
        assertTrue(texts(page(main)).toString(), main.getString(R.string.lv_empty) in texts(page(main)))
        tab(main, R.id.navigation_genre)
        // Only the genre page's load runs with the back end unreachable; the Retry tapped next
        // runs with it restored and shows the genre's content.
        offline { click(main, "Rock") }
        assertTrue(main.getString(R.string.lv_connection_error) in texts(page(main)))
        click(main, main.getString(R.string.lv_retry))
        val retried = texts(page(main))
        assertTrue(retried.toString(), retried.containsAll(listOf("Road Trip", "Night River")))
        main.onBackPressed(); wait()
        // With the session forced to ZOMBIE, the same failed load must show the session-expired
        // title instead of the connection error.
        ManagerHolder.manager!!.setLoginState(SessionState.ZOMBIE).blockingAwait()
        offline { click(main, "Pop") }
        val expired = texts(page(main))
        assertTrue(expired.toString(), main.getString(R.string.lv_session_expired_title) in expired)
    }

    /** Runs [block] with the back end unreachable. */
    private fun offline(block: () -> Unit) {
        // The previous value is saved and put back in finally, so requests after the block reach
        // the back end again.
        val backend = System.getProperty("muzikna.backend")
        System.setProperty("muzikna.backend", "http://127.0.0.1:9")
        try {
            block()
        } finally {
            System.setProperty("muzikna.backend", backend)
        }
    }

    @Test
    fun b7UpdatePrompt() {
        val main = TestSession.openMain(20, 100)
        // Opening the main screen must already have shown the update prompt with the updater
        // title.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog != null && dialog.isShowing)
        assertEquals(main.getString(R.string.updater_title), shadowOf(dialog).title)
        dialog.dismiss()
        val app = TestBackend.server.data.getAsJsonObject("app")
        val code = app["versionCode"]
        // With versionCode set to 1 and the main screen opened again, the latest alert dialog must
        // still be the dismissed one, so no new prompt appeared; finally restores the original
        // element.
        app.addProperty("versionCode", 1)
        try {
            AppRunner.launch(Intent(main, MainActivity::class.java)); wait()
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() === dialog)
        } finally {
            app.add("versionCode", code)
        }
    }

    @Test
    fun b8CardsOpenInCurrentTab() {
        val main = TestSession.openMain(20, 100)
        tab(main, R.id.navigation_genre)
        click(main, "Rock")
        // Each card opened from the genre page must keep the pager on the genre tab, page 1, and
        // reach its own destination.
        for ((card, page) in listOf("Night River" to R.id.albumFragment, "Road Trip" to R.id.playListFragment, "The Tigris Band" to R.id.artistFragment)) {
            click(main, card, last = true)
            assertEquals(1, main.binding!!.viewPager.currentItem)
            assertEquals(card, page, nav(main).currentDestination!!.id)
            main.onBackPressed(); wait()
        }
        tab(main, R.id.navigation_home)
        (page(main).findViewById<View>(R.id.lv_banner_play).parent as View).performClick(); wait(30)
        // The banner's parent was clicked, not its play button; it opens the playlist inside the
        // home tab, page 0.
        assertEquals(0, main.binding!!.viewPager.currentItem)
        assertEquals(R.id.playListFragment, nav(main).currentDestination!!.id)
    }
}
