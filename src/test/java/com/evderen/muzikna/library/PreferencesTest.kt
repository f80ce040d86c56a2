/*
 * Runs the first-login preference pickers for a user whose stored preferences start empty. Each
 * step taps rows in the picker's list and submits, and the test reads the user's JSON object on
 * the backend to see what was saved. Four genres leave the genre step in place with nothing saved,
 * while a fifth saves all five and moves on to the artist step. Four artist rows plus one row
 * found by search then save five artists and start the router activity. The preferences object is
 * emptied at the end.
 */
package com.evderen.muzikna.library

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectGenresBinding
import app.ui.genres2.ArtistsSelectorFragment
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.settings.GenresSelectorFragment
import com.evderen.muzikna.ui.settings.PreferencesActivity
import com.evderen.muzikna.ui.startup.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** C7: a user without preferences picks five genres, then five artists (one found by search); four are refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferencesTest {

    /**
     * Both steps show the same binding type in the container, so one helper reads both the genre
     * step and the artist step.
     */
    private fun binding(activity: FragmentActivity): SelectGenresBinding =
        androidx.databinding.DataBindingUtil.getBinding(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView())!!

    /** Waits for the rows, then taps rows [from] until [to] where a finger would: the innermost view that takes clicks. */
    private fun pick(list: RecyclerView, from: Int, to: Int) {
        // Runs up to 100 rounds of measure, layout and idle until enough rows exist; the assert
        // below reports the row count if they never do.
        repeat(100) { if (list.childCount < to) { list.measure(0, 0); list.layout(0, 0, 1080, 1920); AppRunner.idle(100) } }
        assertTrue("rows: ${list.childCount}", list.childCount >= to)
        fun clickable(v: View): View? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
            ?: v.takeIf { it.hasOnClickListeners() }
        // Rows run from from up to to minus one, so pick(list, 4, 5) taps only the fifth row.
        for (i in from until to) { clickable(list.getChildAt(i))!!.performClick(); AppRunner.idle() }
    }

    private fun submit(b: SelectGenresBinding) {
        b.submitContainer.performClick()
        AppRunner.settle(40)
    }

    @Test
    fun fiveGenresThenFiveArtistsSaved() {
        val newcomer = TestBackend.server.list("users").first { it["username"].asString == "newcomer" }
        TestSession.loginAs("newcomer", "Welcome123")
        // Launching and following the started activity lands on the preferences screen because
        // this user has no saved preferences.
        val prefs = AppRunner.follow(AppRunner.launch())
        assertEquals(PreferencesActivity::class.java, prefs.javaClass)
        val genres = binding(prefs as FragmentActivity)
        pick(genres.recycler, 0, 4)
        submit(genres)
        assertNull("four genres are refused", newcomer.getAsJsonObject("preferences").get("Genre"))
        assertTrue(prefs.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is GenresSelectorFragment)

        pick(genres.recycler, 4, 5)
        AppRunner.record(prefs)
        submit(genres)
        assertEquals(5, newcomer.getAsJsonObject("preferences").getAsJsonArray("Genre").size())
        assertTrue(prefs.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ArtistsSelectorFragment)

        val artists = binding(prefs)
        pick(artists.recycler, 0, 4)
        artists.searchInput.setText("Babylon")
        AppRunner.settle(60)
        AppRunner.record(prefs)
        // After the search settles, the first row is a search result, and it becomes the fifth
        // artist.
        pick(artists.recycler, 0, 1)
        submit(artists)
        val saved = newcomer.getAsJsonObject("preferences").getAsJsonArray("Artist").map { it.asInt }
        assertEquals(5, saved.size)
        assertEquals(RouterActivity::class.java.name, shadowOf(prefs).nextStartedActivity.component!!.className)
        TestSession.logout()
        newcomer.add("preferences", com.google.gson.JsonObject())
    }
}
