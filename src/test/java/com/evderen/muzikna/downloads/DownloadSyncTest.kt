/*
 * Checks that downloads are mirrored both to the server's per-user list in DownloadRoutes.items
 * and to the local SyncedDownloadItems table, and drives the keep-downloads dialog on logout and
 * on another user's login, followed by the merge dialog. server() and synced() reduce each side to
 * "type:id" strings so they compare as sets, though the local side stores a numeric itemType. The
 * UI is driven through Robolectric: fragments are found with the recursive all(), buttons by their
 * text or id, and started activities are read from the activity's shadow. Each test calls
 * Downloads.reset first, and @After stops the service and logs out.
 */
package com.evderen.muzikna.downloads

import backend.DownloadRoutes
import app.model.Album
import app.model.Track
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads.await
import com.evderen.muzikna.downloads.Downloads.entity
import com.evderen.muzikna.downloads.Downloads.rows
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cache.ManagerHolder
import app.ui.keepdownloads.KeepDownloadsDialog
import com.evderen.muzikna.ui.profile.UserFragment
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.startup.RouterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** E5: downloads/add and downloads/remove through the workers; the keep-downloads dialog on logout or another user's login; the merge dialog. */
@RunWith(RobolectricTestRunner::class)
class DownloadSyncTest {
    @After fun end() { Downloads.stopService(); TestSession.logout() }

    /**
     * Reads under the same lock Downloads.reset uses on items; a user with no entry gives an empty
     * set.
     */
    private fun server(user: Int = 1) = synchronized(DownloadRoutes.items) { DownloadRoutes.items[user].orEmpty().map { it["type"].asString + ":" + it["entityId"].asString }.toSet() }
    /**
     * The columns are swapped so the local form reads itemType first, like the server's "type:id".
     */
    private fun synced() = rows("SELECT entityId, itemType FROM SyncedDownloadItems").map { it[1] + ":" + it[0] }.toSet()

    @Test
    fun addAndRemoveSyncedWithServer() {
        Downloads.reset()
        TestSession.openMain(20)
        val track = entity("track", 13, Track::class.java)
        Downloads.request("ACTION_DOWNLOAD", track)
        Downloads.request("ACTION_DOWNLOAD", entity("album", 2, Album::class.java))
        // The local side uses numeric types, so Track 13 appears as "0:13" and Album 2 as "1:2".
        await("downloads/add for both") { server() == setOf("Track:13", "Album:2") && synced() == setOf("0:13", "1:2") }

        Downloads.request("ACTION_REMOVE_TRACK", track)
        await("downloads/remove for the track") { server() == setOf("Album:2") && synced() == setOf("1:2") }
        // Removing the track leaves all three of the album's files at 100.
        await("the album's files") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 3 }
    }

    /**
     * Collects fragments depth first, each before its children, since the user page and dialogs
     * sit in child fragment managers.
     */
    private fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }

    @Test
    fun keepDownloadsDialogOnLogout() {
        Downloads.reset()
        val main = TestSession.openMain(20)
        Downloads.request("ACTION_DOWNLOAD", entity("album", 3, Album::class.java))
        await("the album's files") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 3 }

        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_user
        AppRunner.settle(10)
        // single() fails unless exactly one UserFragment is found; the menu item with id 0 is
        // handed to its options handler.
        all(main.supportFragmentManager.fragments).filterIsInstance<UserFragment>().single().onOptionsItemSelected(RoboMenuItem(0))
        AppRunner.idle()
        val ok = main.getString(R.string.ok)
        // Depth-first search for the first shown TextView whose text equals the OK string.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == ok) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target = find(ShadowDialog.getLatestDialog().window!!.decorView)
        // Climbs from the text to the nearest ancestor holding a click listener, since the text
        // view itself may not hold one.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        target!!.performClick()
        await("the keep-downloads dialog") { all(main.supportFragmentManager.fragments).any { it is KeepDownloadsDialog && it.dialog?.isShowing == true } }
        val keep = all(main.supportFragmentManager.fragments).filterIsInstance<KeepDownloadsDialog>().single()
        keep.requireDialog().findViewById<View>(R.id.lv_button_keep).performClick()
        await("the logout") { !ManagerHolder.manager!!.isLoggedIn() }
        // Keeping the downloads leaves the album's three rows in place after logout.
        assertEquals(3, rows("SELECT id FROM DownloadElement").size)
        // Drains every activity main started; the router must be among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), RouterActivity::class.java.name in started)
    }

    @Test
    fun keepThenMergeDownloadsOnAnotherUsersLogin() {
        Downloads.reset()
        val main = TestSession.openMain(20)
        Downloads.request("ACTION_DOWNLOAD", entity("album", 1, Album::class.java))
        Downloads.request("ACTION_DOWNLOAD", entity("track", 13, Track::class.java)) // of album 5: an individual track
        await("the files and downloads/add") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 4 && server() == setOf("Album:1", "Track:13") }
        DownloadRoutes.add(2, "Playlist", 1) // the newcomer's download on another device

        // the session expires; the newcomer signs in from the status panel (A8) and keeps the downloads
        ManagerHolder.manager!!.clearSession()
        AppRunner.settle(20)
        // Drains what clearing the session started, so AppRunner.started next returns the activity
        // the sign-in click opens.
        while (shadowOf(main).nextStartedActivity != null) continue
        TestSession.click(main, R.string.lv_sign_in)
        val relogin = AppRunner.started(main)
        val login = AppRunner.launch(relogin) as FragmentActivity
        TestSession.type(login, R.string.lv_username, "newcomer")
        TestSession.type(login, R.string.lv_password, "Welcome123")
        TestSession.click(login, R.string.lv_login)
        await("the keep-downloads dialog") { all(login.supportFragmentManager.fragments).any { it is KeepDownloadsDialog && it.dialog?.isShowing == true } }
        all(login.supportFragmentManager.fragments).filterIsInstance<KeepDownloadsDialog>().single().requireDialog().findViewById<View>(R.id.lv_button_keep).performClick()
        // The login screen finishes with RESULT_OK; Robolectric does not route results back, so
        // main receives it by hand.
        await("the login's result") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        shadowOf(main).receiveResult(relogin, Activity.RESULT_OK, null)

        // local downloads and a new user: main, opened again by the router with that user's profile, asks to merge; OK pushes
        // the album and the track, then pulls all (album 1 and playlist 1 reach DownloadService together: each start takes its own item)
        TestSession.withNewcomerGenres {
            // The router is opened from main, then a new main from the router.
            AppRunner.open(AppRunner.open(main, RouterActivity::class.java), MainActivity::class.java)
            Downloads.answerMerge(DialogInterface.BUTTON_POSITIVE)
        }
        // Server user 2 then holds the two pushed items plus its own playlist, and the playlist is
        // stored locally.
        await("album and track pushed, playlist pulled") { server(2) == setOf("Album:1", "Track:13", "Playlist:1") && rows("SELECT id FROM PlayList") == listOf(listOf("1")) }
        // The four earlier rows plus those the playlist brings reach 100.
        await("the playlist's files") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 7 }
    }
}
