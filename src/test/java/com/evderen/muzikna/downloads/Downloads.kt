package com.evderen.muzikna.downloads

import android.app.Application
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.cache.storage.api.Defaults
import app.cache.storage.impl.AppPreferences
import app.model.Album
import app.model.Playlist
import app.model.Track
import app.model.base.MediaEntity
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.TestBackend
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.repository.db.MusicDB
import com.lzy.okserver.OkDownload
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.sync.scheduler.DownloadSync
import backend.DownloadRoutes
import app.cache.storage.impl.StorageRepository
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Runs downloads as the app does: the item handed over through Defaults, DownloadService started by intent. */
object Downloads {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private var service: ServiceController<DownloadService>? = null

    /** Forgets what earlier tests in this JVM left in the static download queue and database. */
    fun reset() {
        HashMap(OkDownload.getInstance().taskMap).values.forEach { it.remove(false) }
        // this test's database at once, never null: a late callback of the last test would open its own
        MusicDB.instance = Room.databaseBuilder(app, MusicDB::class.java, "music_database").allowMainThreadQueries()
            .addMigrations(MusicDB.MIGRATION_1_2, MusicDB.MIGRATION_2_3).build()
        synchronized(DownloadRoutes.items) { DownloadRoutes.items.clear() }
        // WorkManager keeps the first test's instance (and its application) in a static field: start it for this one
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, field, null)
        // WorkManager runs work here only in what it takes for the default process
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName() ?: app.packageName).build())
        DownloadSync.DownloadSyncHolder.instance = null
        freeSpace(1000)
    }

    /** Free space on the data partition, in MB (Robolectric reports none unless told). */
    fun freeSpace(mb: Long) = ShadowStatFs.registerStats(Environment.getDataDirectory(), (mb * 256).toInt(), (mb * 256).toInt(), (mb * 256).toInt())

    /** The catalogue entity as the API hands it to the app. */
    fun <T> entity(kind: String, id: Int, cls: Class<T>, deep: Boolean = true): T {
        val e = TestBackend.server.entities
        val json = when (kind) { "album" -> e.album(id, 1, deep); "playlist" -> e.playlist(id, 1, deep); else -> e.track(id, 1) }
        return com.google.gson.Gson().fromJson(json, cls)
    }

    /** Hands [item] to DownloadService with [action], as the track menu and the album/playlist pages do. */
    fun request(action: String, item: MediaEntity) {
        val store = Defaults.instance as StorageRepository
        val key = store.makeKey("downloadServiceExtraUserItem" + item.entityId, item.javaClass)
        store.put("downloadServiceExtraUserItem" + item.entityId, item)
        app.startForegroundService(Intent(app, DownloadService::class.java).setAction(action)
            .putExtra("sync", true).putExtra("DOWNLOAD_ID", item.entityId))
        AppRunner.idle(300)
        // one at a time, as a user's taps: the next waits until the service has taken this item
        await("$action ${item.entityId} taken by the service") { !store.dataStore.data().blockingFirst().containsData(key) }
    }

    /** Delivers the service intents the app started to one DownloadService, as Android would, each once the item it hands
     *  over is in the store: DataStore 1.1.7 drops a write's value for a reader whose first read overlaps that write. */
    fun deliver(): DownloadService? {
        val store = Defaults.instance as StorageRepository
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != DownloadService::class.java.name) continue
            val key = "downloadServiceExtraUserItem" + intent.getStringExtra("DOWNLOAD_ID")
            fun stored() = store.dataStore.data().blockingFirst().let { data ->
                listOf(Track::class.java, Album::class.java, Playlist::class.java).any { data.containsData(store.makeKey(key, it)) } }
            for (wait in 1..100) if (stored()) break else Thread.sleep(50)
            val controller = service ?: Robolectric.buildService(DownloadService::class.java, intent).create().also { service = it }
            controller.withIntent(intent).startCommand(0, 1)
        }
        return service?.get()
    }

    fun stopService() { service?.destroy(); service = null }

    /** Waits for main's merge-downloads dialog and presses its [button]. */
    fun answerMerge(button: Int) {
        fun merge() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        await("the merge dialog") { merge() != null }
        merge()!!.getButton(button).performClick()
    }

    /** Waits (delivering service starts) until [done] holds. */
    fun await(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) { deliver(); if (done()) return; AppRunner.idle(100) }
        val tasks = OkDownload.getInstance().taskMap.values.map { "${it.progress.tag}:${it.progress.status}:${it.progress.exception}" }
        throw AssertionError("timed out waiting for $what; rows ${rows("SELECT id, percentage FROM DownloadElement")}; tasks $tasks")
    }

    fun rows(sql: String): List<List<String?>> = MusicDB.getInstance(app).query(SimpleSQLiteQuery(sql)).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    fun file(name: String) = File(AppPreferences.instance.downloadsPath, name)
}
