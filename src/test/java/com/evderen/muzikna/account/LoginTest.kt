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

/** A3: password login from the login screen; a wrong password shows the error and stays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    @Test
    fun wrongPasswordThenLoginOpensMain() {
        TestBackend.server
        val login = AppRunner.follow(AppRunner.launch())
        assertEquals(LoginActivity::class.java, login.javaClass)

        TestSession.type(login, R.string.lv_username, "listener")
        TestSession.type(login, R.string.lv_password, "wrong")
        TestSession.click(login, R.string.lv_login)
        AppRunner.settle(40)
        assertTrue(AppRunner.record(login).contains(login.getString(R.string.msg_login_faild)))
        assertFalse(ManagerHolder.manager!!.isLoggedIn())
        assertNull(shadowOf(login).nextStartedActivity)

        TestSession.type(login, R.string.lv_password, "Listen123")
        TestSession.click(login, R.string.lv_login)
        val router = AppRunner.follow(login)
        assertEquals(RouterActivity::class.java, router.javaClass)
        assertTrue(ManagerHolder.manager!!.isLoggedIn())
        assertEquals(MainActivity::class.java.name, AppRunner.started(router).component!!.className)
        TestSession.logout()
    }
}
