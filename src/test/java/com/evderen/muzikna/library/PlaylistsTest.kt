package com.evderen.muzikna.library

import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.ItemOptionsBinding
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.player.ShadowCrashlytics
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** C5: the user deletes an own playlist from the user tab; another user's playlist offers no delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PlaylistsTest {
    private fun playlists() = TestBackend.server.list("playlists")

    private fun View.shown(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }

    @Test
    fun deleteOwnNotOthers() {
        val favorites = TestBackend.server.entities.favorites.getOrPut(1) { LinkedHashSet() }
        favorites += "Playlist:3"
        // Made as POST playlists does (the create dialog can't show under Robolectric yet, see the report).
        TestBackend.server.data.getAsJsonArray("playlists").let { all ->
            com.google.gson.JsonObject().apply {
                addProperty("id", 90); addProperty("title", "Road Songs"); addProperty("creatorId", 1)
                add("trackIds", com.google.gson.JsonArray()); addProperty("cover", TestBackend.server.baseUrl)
            }.also { all.add(it) }
        }
        val main = Library.openMain()
        Library.tab(main, R.id.navigation_user)
        Library.tap(main, main.getString(R.string.playlists), Library.page(main, R.id.nav_host_user).requireView())
        Library.tap(main, main.getString(R.string.user_playlists), Library.page(main, R.id.nav_host_user).requireView())
        val mine = Library.page(main, R.id.nav_host_user).requireView()
        Library.await(main, "Morning Mix", mine)

        Library.await(main, "Road Songs", mine)

        DataBindingUtil.findBinding<ItemOptionsBinding>(mine.shown("Road Songs")!!)!!.thumbnail.performClick()
        Library.tapOption(main, main.getString(R.string.remove_playlist))
        assertFalse(playlists().any { it["title"].asString == "Road Songs" })

        main.onBackPressed()
        Library.settle()
        Library.tap(main, main.getString(R.string.favorite_playlist), Library.page(main, R.id.nav_host_user).requireView())
        val favs = Library.page(main, R.id.nav_host_user).requireView()
        Library.await(main, "Road Trip", favs)
        DataBindingUtil.findBinding<ItemOptionsBinding>(favs.shown("Road Trip")!!)!!.thumbnail.performClick()
        Library.settle()
        val sheet = main.supportFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") as androidx.fragment.app.DialogFragment
        assertTrue(sheet.dialog!!.window!!.decorView.shown(main.getString(R.string.removed_from_favorites)) != null)
        assertTrue(sheet.dialog!!.window!!.decorView.shown(main.getString(R.string.remove_playlist)) == null)
        favorites.clear()
        TestSession.logout()
    }
}
