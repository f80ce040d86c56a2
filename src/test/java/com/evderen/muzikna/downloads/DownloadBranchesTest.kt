package com.evderen.muzikna.downloads

import android.content.DialogInterface
import androidx.preference.PreferenceManager
import app.model.Album
import backend.DownloadRoutes
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads.app
import com.evderen.muzikna.downloads.Downloads.await
import com.evderen.muzikna.downloads.Downloads.entity
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import com.evderen.muzikna.repository.db.MusicDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E1/E5 branches: a version 1 database migrated to 3 on opening; "No" in the merge dialog deletes local downloads and pulls the server's. */
@RunWith(RobolectricTestRunner::class)
class DownloadBranchesTest {
    @After fun end() { Downloads.stopService(); TestSession.logout() }

    @Test
    fun version1DatabaseMigrated() {
        Downloads.reset()
        // version 1: the download tables without SearchHistory (added in 2) and SyncedDownloadItems (added in 3)
        MusicDB.getInstance(app).openHelper.writableDatabase.apply {
            execSQL("INSERT INTO DownloadElement (id, title, percentage) VALUES ('13', 'Morning I', 100)")
            listOf("SearchHistory", "SyncedDownloadItems", "room_master_table").forEach { execSQL("DROP TABLE $it") }
            version = 1
        }
        MusicDB.instance.close()
        MusicDB.instance = null
        assertEquals(listOf(listOf("13", "Morning I")), rows("SELECT id, title FROM DownloadElement"))
        assertEquals(3, MusicDB.instance.openHelper.readableDatabase.version)
        assertEquals(emptyList<Any>(), rows("SELECT * FROM SearchHistory") + rows("SELECT * FROM SyncedDownloadItems"))
    }

    @Test
    fun mergeRefusedDeletesLocalAndPulls() {
        Downloads.reset()
        TestSession.openMain(20)
        Downloads.request("ACTION_DOWNLOAD", entity("album", 3, Album::class.java))
        await("the album's files and downloads/add") { rows("SELECT id FROM SyncedDownloadItems").size == 1 && rows("SELECT id FROM DownloadElement WHERE percentage=100").size == 3 }
        // what the server holds for this user now: one track from another device
        synchronized(DownloadRoutes.items) { DownloadRoutes.items.clear() }
        DownloadRoutes.add(1, "Track", 15)

        // a new user's login leaves these flags: the main screen asks whether to merge
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_new_user_logged), true)
            .putBoolean(app.getString(R.string.key_sync_downloads), true).commit()
        TestSession.openMain(20)
        Downloads.answerMerge(DialogInterface.BUTTON_NEGATIVE)
        await("local deleted, the server's pulled") { rows("SELECT id, percentage FROM DownloadElement") == listOf(listOf("15", "100")) }
        assertEquals(emptyList<Any>(), rows("SELECT id FROM Album"))
        assertFalse(file("7_track").exists())
        assertEquals(listOf("Track"), DownloadRoutes.items[1]!!.map { it["type"].asString })
    }
}
