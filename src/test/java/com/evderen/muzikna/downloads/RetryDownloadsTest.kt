/*
 * Checks that the retry worker restarts an interrupted download only while the auto-retry
 * preference is on. A TrackDraft inserted directly stands for the interrupted download, leaving a
 * row at 0 %. The worker is run once with the preference off, where no service start may follow,
 * and once with it on, where the download must reach 100 and write its file.
 */
package com.evderen.muzikna.downloads

import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model.Track
import app.model.TrackDraft
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads.app
import com.evderen.muzikna.downloads.Downloads.await
import com.evderen.muzikna.downloads.Downloads.entity
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import com.evderen.muzikna.repository.db.MusicDB
import com.evderen.muzikna.work.download.RetryDownloadsWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E4: the retry worker restarts an unfinished download only while auto-retry is on. */
@RunWith(RobolectricTestRunner::class)
class RetryDownloadsTest {
    @After fun end() { Downloads.stopService(); TestSession.logout() }

    /**
     * Enqueues one run and polls until it has succeeded; the polling also delivers any
     * DownloadService start the worker makes.
     */
    private fun runWorker() {
        val request = OneTimeWorkRequest.Builder(RetryDownloadsWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        await("the retry worker") { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun unfinishedDownloadRetriedWhenAutoRetryOn() {
        Downloads.reset()
        TestSession.openMain(20)
        // the row an interrupted download leaves: stored at 0 %, its file never written
        val draft = TrackDraft(entity("track", 14, Track::class.java))
        // As the next checks show, inserting this draft leaves a DownloadElement row for track 14
        // at 0 %.
        MusicDB.getInstance(app).syncedDownloadItemsDao().insert(draft)
        val autoRetry = app.getString(R.string.key_preference_auto_retry)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(autoRetry, false).commit()
        runWorker()
        assertNull(Downloads.deliver()) // no DownloadService started (await would have delivered it)
        // With auto-retry off the row stays at 0.
        assertEquals(listOf(listOf("0")), rows("SELECT percentage FROM DownloadElement WHERE id='14'"))

        // The same worker run again with the preference on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(autoRetry, true).commit()
        runWorker()
        await("the retried download") { rows("SELECT percentage FROM DownloadElement WHERE id='14'") == listOf(listOf("100")) }
        // The track file must be written and exceed 44 bytes.
        assertTrue(file("14_track").length() > 44)
    }
}
