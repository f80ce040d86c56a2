/*
 * Drives password login from the login screen twice. A wrong password must show the login-failed
 * message, leave the manager logged out and start no activity. The right password must then start
 * RouterActivity, log the manager in and have the router start MainActivity. A handler on the
 * OkHttp client's java.util.logging logger collects every message from launch until after the good
 * login, so the test can check that neither the password nor the new access token was written
 * there.
 */
package com.evderen.muzikna.account

import app.cache.ManagerHolder
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.authentication.login.LoginActivity
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.startup.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A3: password login from the login screen; a wrong password shows the error and stays; no credential is logged. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    @Test
    fun wrongPasswordThenLoginOpensMain() {
        // Read only for whatever its getter sets up, so that happens before the app's first
        // request; the value itself is unused.
        TestBackend.server
        // OkHttp's logging interceptor writes to this logger; the login's password and tokens stay out of it.
        val logged = StringBuilder()
        val okHttpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : java.util.logging.Handler() {
            // Only each record's message text is kept; record parameters are not collected.
            override fun publish(record: java.util.logging.LogRecord) { logged.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val login = AppRunner.follow(AppRunner.launch())
        assertEquals(LoginActivity::class.java, login.javaClass)

        TestSession.type(login, R.string.lv_username, "listener")
        TestSession.type(login, R.string.lv_password, "wrong")
        TestSession.click(login, R.string.lv_login)
        // The failed login runs asynchronously, so the looper is advanced before the error text is
        // looked for.
        AppRunner.settle(40)
        assertTrue(AppRunner.record(login).contains(login.getString(R.string.msg_login_faild)))
        assertFalse(ManagerHolder.manager!!.isLoggedIn())
        assertNull(shadowOf(login).nextStartedActivity)

        // Only the password is retyped; the username stays in its field from the first attempt.
        TestSession.type(login, R.string.lv_password, "Listen123")
        TestSession.click(login, R.string.lv_login)
        val router = AppRunner.follow(login)
        assertEquals(RouterActivity::class.java, router.javaClass)
        assertTrue(ManagerHolder.manager!!.isLoggedIn())
        assertEquals(MainActivity::class.java.name, AppRunner.started(router).component!!.className)
        okHttpLog.removeHandler(handler)
        assertFalse(logged.contains("Listen123"))
        assertFalse(logged.contains(ManagerHolder.manager!!.getAccessToken()))
        TestSession.logout()
    }
}
