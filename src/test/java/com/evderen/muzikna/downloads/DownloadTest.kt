/*
 * Downloads a track, an album without its deep content and a playlist through DownloadService,
 * then checks their rows, stored paths, the progress events on EventBus and the notification text.
 * The test instance registers itself as subscriber: each DownloadItemId event appends its id to
 * events and, when the notification with id 123591 exists, that notification's text to texts, both
 * under the events lock. A second test lowers the reported free space and expects a refusal toast
 * with no row and no file.
 */
package com.evderen.muzikna.downloads

import android.app.Notification
import android.app.NotificationManager
import app.download.DownloadItemId
import app.model.Album
import app.model.Playlist
import app.model.Track
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads.await
import com.evderen.muzikna.downloads.Downloads.entity
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.evderen.muzikna.R

/** E1: downloading a track, an album and a playlist leaves their files, rows and progress events. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * Checked with containsAll, so duplicate ids and their order do not matter.
     */
    val events = ArrayList<String>()
    val texts = ArrayList<String>()
    // the progress notification as it stands when each progress event is posted
    @Subscribe fun on(event: DownloadItemId) { synchronized(events) { events.add(event.value)
        // The notification is null before the service posts one, and then no text is recorded for
        // that event.
        shadowOf(Downloads.app.getSystemService(NotificationManager::class.java)).getNotification(123591)?.let { texts.add(it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()) } } }

    @After fun end() { Downloads.stopService(); TestSession.logout() }

    @Test
    fun downloadTrackAlbumPlaylist() {
        Downloads.reset()
        TestSession.openMain(20)
        EventBus.getDefault().register(this)

        Downloads.request("ACTION_DOWNLOAD", entity("track", 13, Track::class.java))
        Downloads.request("ACTION_DOWNLOAD", entity("album", 2, Album::class.java, deep = false))
        Downloads.request("ACTION_DOWNLOAD", entity("playlist", 1, Playlist::class.java))
        // Delivers the three started intents to one service and wraps it in its shadow for the
        // foreground checks.
        val service = shadowOf(Downloads.deliver())
        assertEquals(123591, service.lastForegroundNotificationId)
        val ids = listOf("13", "4", "5", "6", "1", "7", "10")
        // Each id needs a row at 100, an image file and a track file longer than 44 bytes.
        await("the downloads to finish") { rows("SELECT id FROM DownloadElement WHERE percentage=100").size == ids.size && ids.all { file(it + "_image").exists() && file(it + "_track").length() > 44 } }

        assertEquals(listOf(listOf("2", "Night River")), rows("SELECT id, title FROM Album"))
        assertEquals(listOf("1"), rows("SELECT id FROM PlayList").map { it[0] })
        val (path, cover) = rows("SELECT path, coverPath FROM DownloadElement WHERE id='13'")[0]
        assertEquals(file("13_track").path, path)
        assertEquals("file://" + file("13_image").path, cover)
        assertTrue(events.containsAll(ids))
        val downloading = Downloads.app.getString(R.string.downloading)
        // A matching text is the downloading string, the title and a percentage, for example
        // "<downloading> Morning I 42%".
        assertTrue(texts.toString(), texts.any { Regex("$downloading Morning I \\d+%").matches(it) })
        // Once all downloads finish the service has left the foreground.
        assertTrue(service.isForegroundStopped)
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun tooLittleStorageRefused() {
        Downloads.reset()
        TestSession.openMain(20)
        // Reset had registered 1000 MB; 150 is small enough for the service to refuse track 15.
        Downloads.freeSpace(150)
        Downloads.request("ACTION_DOWNLOAD", entity("track", 15, Track::class.java))
        await("the refusal") { ShadowToast.getTextOfLatestToast() == Downloads.app.getString(R.string.low_storage_couldnt_start_download) }
        // A refused request leaves neither a row nor a file.
        assertEquals(0, rows("SELECT id FROM DownloadElement").size)
        assertTrue(!file("15_track").exists())
    }
}
