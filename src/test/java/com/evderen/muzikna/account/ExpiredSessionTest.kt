/*
 * Covers a session that expires while main is shown. After the session is cleared, "Sign in"
 * starts LoginActivity with expireLogin, and that activity must finish with RESULT_OK for the same
 * user. A second expiry is then re-signed as a different user, which must bring up the
 * keep-downloads dialog. The app returns through router and main to that user's playlists. Results
 * are handed back to main with receiveResult, since the test plays the system's part.
 */
package com.evderen.muzikna.account

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cache.ManagerHolder
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.helpers.player.MusicService
import com.evderen.muzikna.library.Library
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.startup.RouterActivity
import com.evderen.muzikna.downloads.Downloads
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** A8: an expired session's "Sign in" re-logs in for a result; a different user gets the keep-downloads dialog, then their own library. */
@RunWith(RobolectricTestRunner::class)
class ExpiredSessionTest {

    /**
     * TestSession.click waits 650 ms first, so the login tap is not swallowed by the app's click
     * throttle.
     */
    private fun logIn(screen: Activity, username: String, password: String) {
        TestSession.type(screen, R.string.lv_username, username)
        TestSession.type(screen, R.string.lv_password, password)
        TestSession.click(screen, R.string.lv_login)
    }

    /**
     * Unlike AppRunner.shown, this also collects hidden TextViews; it is used on a dialog's decor
     * view, which is not part of the activity's tree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun reLoginForResult() {
        // Reading the server starts the back end and points the app's hosts setting at it.
        TestBackend.server
        Downloads.reset()
        val app = RuntimeEnvironment.getApplication()
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), music.binder)
        // With no session, the launcher routes to login.
        val login = AppRunner.follow(AppRunner.launch())
        logIn(login, "listener", "Listen123")
        // The first follow leaves login for the router, and the second leaves the router for main.
        val main = AppRunner.follow(AppRunner.follow(login))
        // Pops one pending started intent from main, so the later started(main) sees the re-login
        // intent.
        shadowOf(main).nextStartedActivity

        // What a refused refresh leaves (A9): the session marked expired.
        ManagerHolder.manager!!.clearSession()
        // 20 idle steps of 50 ms give about one second for the expired state and its "Sign in" to
        // appear.
        AppRunner.settle(20)
        TestSession.click(main, R.string.lv_sign_in)
        val relogin = AppRunner.started(main)
        // The extra that LoginActivity.start sets for an expired session.
        assertTrue(relogin.getBooleanExtra("expireLogin", false))
        val same = AppRunner.launch(relogin)
        logIn(same, "listener", "Listen123")
        // Up to 300 idle steps, about 15 s at 50 ms each, waiting for the login to finish.
        repeat(300) { if (!same.isFinishing) AppRunner.idle() }
        assertEquals(Activity.RESULT_OK, shadowOf(same).resultCode)
        shadowOf(main).receiveResult(relogin, Activity.RESULT_OK, null)
        AppRunner.idle()

        // Expired again, and a different user signs in from main (as recreated): the keep-downloads dialog, which closes
        // itself with no downloads to keep; then the app comes back with that user's profile, so My playlists shows
        // newcomer's own, not the listener's.
        TestSession.withNewcomerGenres {
            // Takes the activity currently held by the ActivityController inside main's shadow, so
            // the steps below act on main as recreated.
            val rebuilt = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(main), "controller").get()
            ManagerHolder.manager!!.clearSession()
            AppRunner.settle(20)
            TestSession.click(rebuilt, R.string.lv_sign_in)
            // Skips intents that are not the re-login and keeps popping until one has expireLogin
            // set.
            val relogin2 = generateSequence { shadowOf(rebuilt).nextStartedActivity }.first { it.getBooleanExtra("expireLogin", false) }
            val other = AppRunner.launch(relogin2)
            logIn(other, "newcomer", "Welcome123")
            val title = other.getString(R.string.lv_keep_downloads_title)
            // Idles up to 300 steps until the latest dialog shows the keep-downloads title.
            repeat(300) { if (ShadowDialog.getLatestDialog()?.let { title in texts(it.window!!.decorView) } != true) AppRunner.idle() }
            assertTrue(title in texts(ShadowDialog.getLatestDialog().window!!.decorView))
            repeat(300) { if (!other.isFinishing) AppRunner.idle() }
            // Passes on whatever result code the second login set, without assuming RESULT_OK.
            shadowOf(rebuilt).receiveResult(relogin2, shadowOf(other).resultCode, null)
            // open skips other started intents: first to the router started by the recreated main,
            // then to the main the router starts.
            val home = AppRunner.open(AppRunner.open(rebuilt, RouterActivity::class.java), MainActivity::class.java)
            Library.tab(home, R.id.navigation_user)
            Library.tap(home, home.getString(R.string.playlists), Library.page(home, R.id.nav_host_user).requireView())
            Library.tap(home, home.getString(R.string.user_playlists), Library.page(home, R.id.nav_host_user).requireView())
            val mine = Library.page(home, R.id.nav_host_user).requireView()
            Library.await(home, "Road Trip", mine)
            // Road Trip appearing while Focus does not shows that the list belongs to newcomer,
            // not to the previous user.
            assertTrue(AppRunner.withText(mine, "Focus").isEmpty())
        }
        TestSession.logout()
    }
}
