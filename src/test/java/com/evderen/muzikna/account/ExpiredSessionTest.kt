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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A8: an expired session's "Sign in" re-logs in for a result; a different user gets the keep-downloads dialog. */
@RunWith(RobolectricTestRunner::class)
class ExpiredSessionTest {

    private fun logIn(screen: Activity, username: String, password: String) {
        TestSession.type(screen, R.string.lv_username, username)
        TestSession.type(screen, R.string.lv_password, password)
        TestSession.click(screen, R.string.lv_login)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun reLoginForResult() {
        TestBackend.server
        val app = RuntimeEnvironment.getApplication()
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), music.binder)
        val login = AppRunner.follow(AppRunner.launch())
        logIn(login, "listener", "Listen123")
        val main = AppRunner.follow(AppRunner.follow(login))
        shadowOf(main).nextStartedActivity

        // What a refused refresh leaves (A9): the session marked expired.
        ManagerHolder.manager!!.clearSession()
        AppRunner.settle(20)
        TestSession.click(main, R.string.lv_sign_in)
        val relogin = AppRunner.started(main)
        assertTrue(relogin.getBooleanExtra("expireLogin", false))
        val same = AppRunner.launch(relogin)
        logIn(same, "listener", "Listen123")
        repeat(300) { if (!same.isFinishing) AppRunner.idle() }
        assertEquals(Activity.RESULT_OK, shadowOf(same).resultCode)
        shadowOf(main).receiveResult(relogin, Activity.RESULT_OK, null)
        AppRunner.idle()

        ManagerHolder.manager!!.clearSession()
        val other = AppRunner.launch(relogin)
        logIn(other, "newcomer", "Welcome123")
        val title = other.getString(R.string.lv_keep_downloads_title)
        repeat(300) { if (ShadowDialog.getLatestDialog()?.let { title in texts(it.window!!.decorView) } != true) AppRunner.idle() }
        assertTrue(title in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        TestSession.logout()
    }
}
