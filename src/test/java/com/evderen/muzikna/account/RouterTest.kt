/*
 * Checks where the start screen sends a logged-in account: the newcomer goes to
 * PreferencesActivity and the listener to MainActivity. In the failure case,
 * AccountRoutes.userFailures makes one profile request fail. The test checks that this failure was
 * used and nothing was started, then waits out the retry.
 */
package com.evderen.muzikna.account

import android.os.Looper
import backend.AccountRoutes
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.settings.PreferencesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A1: the start screen routes a newcomer to preferences, a listener to main, and retries after 10 s on error. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RouterTest {

    @Test
    fun newcomerGoesToPreferences() {
        TestSession.loginAs("newcomer", "Welcome123")
        val router = AppRunner.launch()
        assertEquals(PreferencesActivity::class.java.name, AppRunner.started(router).component!!.className)
        TestSession.logout()
    }

    @Test
    fun errorCountsDownAndRetries() {
        TestSession.loginAs("listener", "Listen123")
        AccountRoutes.userFailures = 1
        val router = AppRunner.launch()
        AppRunner.settle(40)
        assertEquals(0, AccountRoutes.userFailures)
        assertNull(shadowOf(router).nextStartedActivity)
        AppRunner.record(router)
        // Eleven seconds of main-looper time pass the 10 s retry countdown, after which the router
        // starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(MainActivity::class.java.name, AppRunner.started(router).component!!.className)
        TestSession.logout()
    }
}
