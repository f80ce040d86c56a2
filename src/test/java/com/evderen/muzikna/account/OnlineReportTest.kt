/*
 * Checks the report sent at start-up and the online check. With ANDROID_ID fixed, one launch must
 * post exactly one report carrying that device id and a check_ip1 of 127.0.0.1. The Facebook
 * button must then appear and disappear as AccountRoutes.online is switched. A second launch with
 * the report_mapping route dropped must still send a report, with an empty ggc_info. Each switched
 * flag is put back in a finally block.
 */
package com.evderen.muzikna.account

import android.provider.Settings
import backend.AccountRoutes
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A12: the IP info report and the online check (health endpoint) run against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnlineReportTest {

    @Test
    fun reportSentAndOnlineFollowsHealth() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        TestBackend.server
        // Emptied first so single() below sees only this launch's report.
        AccountRoutes.reports.clear()
        val login = AppRunner.follow(AppRunner.launch())
        // Idles at most 100 times and stops once a report has arrived; single() then fails if none
        // or more than one came in.
        repeat(100) { if (AccountRoutes.reports.isEmpty()) AppRunner.idle() }
        val report = AccountRoutes.reports.single()
        assertEquals("device-7", report["deviceId"])
        assertEquals("127.0.0.1", JSONObject(report["info"]!!).getString("check_ip1"))

        // The Facebook button shows while the health endpoint answers (polled every 2 s).
        val facebook = login.getString(R.string.lv_login_facebook)
        // At most 40 waits of 200 ms, eight seconds of looper time, which spans several 2 s polls.
        repeat(40) { if (!AppRunner.record(login).contains(facebook)) AppRunner.idle(200) }
        assertTrue(AppRunner.record(login).contains(facebook))
        AccountRoutes.online = false
        try {
            repeat(40) { if (AppRunner.record(login).contains(facebook)) AppRunner.idle(200) }
            assertFalse(AppRunner.record(login).contains(facebook))
        } finally {
            AccountRoutes.online = true
        }

        // a failed redirector lookup counts as answered (empty), so the report still goes out
        AccountRoutes.reports.clear()
        TestBackend.server.dropping = "report_mapping"
        try {
            AppRunner.launch()
            repeat(100) { if (AccountRoutes.reports.isEmpty()) AppRunner.idle() }
        } finally {
            TestBackend.server.dropping = null
        }
        assertEquals("", JSONObject(AccountRoutes.reports.single()["info"]!!).getString("ggc_info"))
    }
}
