/*
 * Tests removal of downloads end to end: four entities are requested one after another, the test
 * waits until nine DownloadElement rows reach 100, toggles the favourite on the stored album and
 * playlist, then removes the track and album, then the playlist, and finally deletes everything.
 * Each stage is checked by polling the database through Downloads.await and by whether files under
 * the downloads path still exist. The expected counts at each stage (9, then 5, then ids 8 and 9,
 * then none) depend on the earlier removals, so the steps must stay in this order.
 */
package com.evderen.muzikna.downloads

import app.cache.MusicRepository
import app.download.DownloadHelper
import app.model.Album
import app.model.Playlist
import app.model.Track
import app.onesignal.util.AppUtils.deleteAll
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.downloads.Downloads.await
import com.evderen.muzikna.downloads.Downloads.entity
import com.evderen.muzikna.downloads.Downloads.file
import com.evderen.muzikna.downloads.Downloads.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E2: removing a downloaded track, album and playlist; then deleting all downloads. */
@RunWith(RobolectricTestRunner::class)
class DownloadRemoveTest {
    /**
     * Destroys the one DownloadService controller Downloads keeps and logs out, so the next test
     * starts with no running service.
     */
    @After fun end() { Downloads.stopService(); TestSession.logout() }

    /**
     * Reads the first column of the first row as an Int, so it suits queries like COUNT(*) that
     * always return one non-null row; an empty result or a null value throws.
     */
    private fun count(sql: String) = rows(sql)[0][0]!!.toInt()

    @Test
    fun removeEachThenDeleteAll() {
        Downloads.reset()
        TestSession.openMain(20)
        val track = entity("track", 13, Track::class.java)
        val album = entity("album", 2, Album::class.java)
        val playlist = entity("playlist", 1, Playlist::class.java)
        val more = entity("album", 3, Album::class.java)
        // Downloads.request waits until the service has taken each item before returning, so the
        // four requests are handled in this order.
        listOf(track, album, playlist, more).forEach { Downloads.request("ACTION_DOWNLOAD", it) }
        await("9 downloads") { count("SELECT COUNT(*) FROM DownloadElement WHERE percentage=100") == 9 }
        // favouriting a downloaded album or playlist (the favourite button's call) sets its stored row too, and back
        for ((item, table) in listOf(album to "Album", playlist to "PlayList")) for (on in listOf(true, false)) {
            // addFavorite and removeFavorite only act once subscribed; the result is checked by
            // polling the stored row rather than the returned stream.
            val repository = MusicRepository.getInstance()
            (if (on) repository.addFavorite(item) else repository.removeFavorite(item)).subscribe()
            // Downloads.rows returns every column as a string, so the stored flag compares as "1"
            // or "0".
            await("$table favorite $on") { rows("SELECT favorite FROM $table WHERE id='${item.entityId}'") == listOf(listOf(if (on) "1" else "0")) }
        }

        Downloads.request("ACTION_REMOVE_TRACK", track)
        Downloads.request("ACTION_REMOVE_ALBUM", album)
        // Both removals are awaited together: the count falls from 9 to 5, four rows gone between
        // the track and the album.
        await("the track and the album removed") { count("SELECT COUNT(*) FROM DownloadElement") == 5 }
        assertFalse(file("13_track").exists())
        assertFalse(file("5_track").exists())
        // Of the two downloaded albums only album 3 keeps its row.
        assertEquals(listOf("3"), rows("SELECT id FROM Album").map { it[0] })

        Downloads.request("ACTION_REMOVE_PLAYLIST", playlist)
        await("the playlist removed") { count("SELECT COUNT(*) FROM PlayList") == 0 }
        // Ordered by id so the comparison does not depend on the database's row order; ids compare
        // as strings.
        assertEquals(listOf("8", "9"), rows("SELECT id FROM DownloadElement ORDER BY id").map { it[0] })

        // blockingGet holds the test thread until deleteAll's result arrives, before the polling
        // starts.
        DownloadHelper.instance.deleteAll().blockingGet()
        // The sum is zero only when both tables are empty.
        await("everything deleted") { count("SELECT COUNT(*) FROM DownloadElement") + count("SELECT COUNT(*) FROM Album") == 0 }
        assertFalse(file("8_track").exists())
    }
}
