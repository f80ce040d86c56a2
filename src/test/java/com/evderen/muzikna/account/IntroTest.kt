/*
 * After login, the first MainActivity immediately starts IntroActivity. At that point exactly one
 * enqueued unique work named "retryUniqueWorkName" must exist. Skipping the intro finishes it, and
 * a later MainActivity must start nothing, showing that the intro appears only once.
 */
package com.evderen.muzikna.account

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evderen.muzikna.AppRunner
import com.github.paolorotolo.appintro.AppIntro
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.main.MainActivity
import com.evderen.muzikna.ui.startup.IntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.evderen.muzikna.helpers.player.MusicService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A11: after login the intro shows once; it schedules the retry-downloads worker. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {

    @Test
    fun introOnceSchedulesRetryWorker() {
        // Logging in first makes the router forward to main.
        TestSession.loginAs("listener", "Listen123")
        val app = RuntimeEnvironment.getApplication()
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        // Binds MusicService the way a device would, so main can connect to the player.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), music.binder)
        val main = AppRunner.follow(AppRunner.launch())
        assertEquals(MainActivity::class.java, main.javaClass)
        val intro = AppRunner.follow(main) as IntroActivity
        // single() also fails if more than one work item is registered under that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("retryUniqueWorkName").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        (AppIntro::class.java.getDeclaredField("skipButton").apply { isAccessible = true }.get(intro) as View).performClick()
        AppRunner.idle()
        assertTrue(intro.isFinishing)
        val again = AppRunner.launch(Intent(app, MainActivity::class.java))
        // 10 idle steps of 50 ms give main time to decide whether to show the intro again.
        AppRunner.settle(10)
        // A null next intent means main started nothing.
        assertNull(shadowOf(again).nextStartedActivity)
        TestSession.logout()
    }
}
