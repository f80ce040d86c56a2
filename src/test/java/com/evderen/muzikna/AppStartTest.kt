/*
 * Starts the app from its launcher intent with no session stored and checks that the router hands
 * over to the login screen. Each screen is saved as a PNG, and the login screen's visible texts
 * are checked.
 */
package com.evderen.muzikna

import android.view.View
import com.evderen.muzikna.ui.authentication.login.LoginActivity
import com.evderen.muzikna.ui.startup.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: the launcher with no session stored routes to the login screen, whose form shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherLoggedOutOpensLogin() {
        val router = AppRunner.launch()
        assertTrue(router is RouterActivity)
        AppRunner.record(router)

        // follow waits up to 15 s for the router to start an activity.
        val login = AppRunner.follow(router)
        assertEquals(LoginActivity::class.java, login.javaClass)
        // One idle step lets the fragment finish laying out before the screen is recorded.
        AppRunner.idle()
        val texts = AppRunner.record(login)
        assertTrue(login.findViewById<View>(R.id.usernameInputLayout).isShown)
        assertTrue(login.findViewById<View>(R.id.passwordInputLayout).isShown)
        // The assertion message is the list of texts, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.contains(login.getString(R.string.lv_login)))
    }
}
