package com.evderen.muzikna.account

import android.content.Intent
import android.net.Uri
import app.ui.actions.NotificationRouter
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.main.MainActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A2: a muzikna:// link and an opened notification go through the router to main with the item's id. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun linkAndNotificationReachMain() {
        TestSession.loginAs("listener", "Listen123")
        val link = AppRunner.launch(Intent(Intent.ACTION_VIEW, Uri.parse("muzikna://open?album_id=3")))
        // started returns the next intent without opening it, so only its target and extras are
        // checked.
        val main = AppRunner.started(link)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("3", main.getStringExtra("album_id"))

        // What OneSignal hands the opened handler for a notification with {"playlist_id": "2"}.
        val payload = JSONObject().put("custom", JSONObject().put("i", "n-1").put("a", JSONObject().put("playlist_id", "2")).toString())
        // OSNotification has no public constructor for a raw payload, so it is built by
        // reflection. The "custom" field is a JSON string whose "a" object holds the additional
        // data.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        val app = RuntimeEnvironment.getApplication()
        NotificationRouter(app).notificationOpened(
            OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
        // NotificationRouter starts the router from the application context, so the intent is
        // taken from the application's shadow.
        val router = AppRunner.launch(shadowOf(app).nextStartedActivity)
        assertEquals("2", AppRunner.started(router).getStringExtra("playlist_id"))
        // Ends the session the test created.
        TestSession.logout()
    }
}
