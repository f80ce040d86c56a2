/*
 * Runs as a started and bound Android service that carries out download and removal actions for a
 * track, album or playlist. onCreate points OkDownload at the downloads folder, attaches a
 * DownloadListener to the shared DownloadHelper and shows a preparing notification. Each start
 * reads a DOWNLOAD_ID extra and looks in the keyed store for an item of each type. It removes the
 * first item it finds while reading it and passes the parsed MediaEntity to onHandleIntent, which
 * dispatches on the intent action. Every start's subscription goes into one CompositeDisposable,
 * which onDestroy disposes.
 */
package com.evderen.muzikna.helpers.download

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.cache.storage.api.Defaults
import app.cache.storage.impl.AppPreferences
import app.cache.storage.impl.HasKeyPredicate
import app.cache.storage.impl.ParseValueMapper
import app.cache.storage.impl.ReadKeyMapper
import app.cache.storage.impl.RemoveKeyConsumer
import app.cache.storage.impl.StorageRepository
import app.ui.actions.LogMessageConsumer
import app.download.DownloadErrorConsumer
import app.download.DownloadHelper
import app.download.DownloadListener
import app.download.DownloadNotifier
import app.download.DownloadTaskRunnable
import app.auth.FavoriteRequest
import app.model.Album
import app.model.ItemType
import app.model.Playlist
import app.model.Track
import app.model.base.MediaEntity
import app.sync.scheduler.DownloadSync
import app.onesignal.util.AppUtils
import app.onesignal.util.AppUtils.addTo
import com.lzy.okserver.OkDownload
import com.orhanobut.logger.Logger
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import unnamed.DatabaseTask
import java.util.concurrent.atomic.AtomicBoolean

class DownloadService : Service() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Returned from onBind; LocalBinder declares no members, so a bound client gets only a
     * connection handle.
     */
    private val binder: IBinder = LocalBinder()

    inner class LocalBinder : Binder()

    /**
     * Assigned in onCreate; onHandleIntent dereferences it with !!, so actions rely on onCreate
     * having run first.
     */
    var downloadRepository: DownloadSync? = null

    var downloadManager: DownloadNotifier? = null

    private lateinit var downloadListener: DownloadListener

    /**
     * Cast to StorageRepository in onStartCommand to reach its key builder and both of its stores.
     */
    private val dataStore = Defaults.instance

    /**
     * Disposing this in onDestroy cancels any start that is still waiting for its stored item.
     */
    private val disposables = CompositeDisposable()
    override fun onBind(intent: Intent): IBinder = binder
    override fun onCreate() {
        super.onCreate()
        try {
            // Sets the folder from preferences and a core pool size of one on the shared
            // downloader instance.
            val config = OkDownload.getInstance()
            config.setFolder(AppPreferences.instance.downloadsPath)
            config.threadPool.corePoolSize = 1
        } catch (e: Exception) {
            Logger.e("Failed to initialize downloader due to " + e.message)
        } catch (e: ExceptionInInitializerError) {
            Logger.e("Failed to initialize downloader due to " + e.message)
        }
        downloadManager = DownloadNotifier(this)
        downloadListener = DownloadListener(this, downloadManager!!)
        // The shared helper reports through this listener, which holds the same notifier instance
        // as this service.
        DownloadHelper.instance.listener = downloadListener
        downloadManager!!.showPreparingNotification()
        downloadRepository = DownloadSync.DownloadSyncHolder.get(this)
    }

    override fun onDestroy() {
        DownloadHelper.instance.refreshDownloads()

        disposables.dispose()
        super.onDestroy()
    }

    fun postEvent(status: Boolean, item: MediaEntity) {
        EventBus.getDefault().post(FavoriteRequest(status, item))
    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // onCreate runs only for the first start, so each later start shows the preparing
        // notification again here.
        downloadManager?.let { manager -> manager.showPreparingNotification() }
        val id = intent.getStringExtra("DOWNLOAD_ID")
        // A DOWNLOAD_ID of "42" gives downloadServiceExtraUserItem42; a missing extra gives
        // downloadServiceExtraUserItemnull, because Kotlin renders a null in a template as "null".
        val key = "downloadServiceExtraUserItem$id"
        val types = arrayOf(Track::class.java, Album::class.java, Playlist::class.java)
        val repository = dataStore as StorageRepository
        // Shared only by this start's three type streams, so at most one of them removes and emits
        // an item.
        val taken = AtomicBoolean()
        // One stream per possible item type; the first stored item of any type wins
        val flowables = types.map { type ->
            val typeKey = repository.makeKey(key, type)
            val store = repository.dataPassingDataStore
            store.data()
                    .filter(HasKeyPredicate(typeKey))
                    .concatMapMaybe { take(repository, typeKey, taken) }
                    .map(ParseValueMapper(repository, type))
        }
        // merge lets whichever type stream emits first win, and firstElement then cancels the
        // others.
        Flowable.merge(flowables)
                .firstElement()
                .subscribe { item ->
                    if (item is MediaEntity) {
                        onHandleIntent(intent, item)
                    }
                }.addTo(disposables)

        // The system will not recreate the service after a kill unless starts are pending, so
        // onStartCommand never gets a null intent from a restart.
        return START_NOT_STICKY
    }

    /**
     * Removes [typeKey] and gives its value in one store update, so a start takes one item and no other
     * start takes the same (a track, an album and a playlist may share an id); empty if already taken.
     */
    private fun take(repository: StorageRepository, typeKey: String, taken: AtomicBoolean): Maybe<String> {
        // The update lambda sets this, and flatMapMaybe reads it only after the store update has
        // finished.
        var value: String? = null
        return repository.dataStore.updateDataAsync { data ->
            if (taken.get() || !data.containsData(typeKey)) return@updateDataAsync Single.just(data)
            taken.set(true)
            value = data.getDataOrThrow(typeKey)
            Single.just(data.toBuilder().removeData(typeKey).build())
        }.flatMapMaybe { value?.let { Maybe.just(it) } ?: Maybe.empty() }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        DownloadHelper.instance.refreshDownloads()
        // Removes the foreground notification before the service stops itself.
        stopForeground(true)
        stopSelf()
    }

    private fun onHandleIntent(intent: Intent, entity: MediaEntity?) {
        val intentAction = intent.action
        if (intentAction != null && entity != null) {
            // Defaults to true when absent; only ACTION_DOWNLOAD uses it.
            val isTCP = intent.getBooleanExtra("sync", true)
            // Unknown actions do nothing. Each removal branch posts an unfavourite event, removes
            // the item under its own ItemType, runs a DatabaseTask in the background with errors
            // going to a logging consumer, and cancels the notification.
            when (intentAction) {
                "ACTION_REMOVE_ALBUM" -> {
                    postEvent(false, entity)
                    downloadRepository!!.removeDownloadItem(entity.entityId, ItemType.ALBUM)
                    AppUtils.runInBackground(DatabaseTask(2, entity), LogMessageConsumer.INSTANCE)
                    downloadManager!!.cancelNotification()
                }
                "ACTION_REMOVE_TRACK" -> {
                    postEvent(false, entity)
                    downloadRepository!!.removeDownloadItem(entity.entityId, ItemType.TRACK)
                    AppUtils.runInBackground(DatabaseTask(0, entity), LogMessageConsumer.INSTANCE)
                    downloadManager!!.cancelNotification()
                }

                "ACTION_REMOVE_PLAYLIST" -> {
                    postEvent(false, entity)
                    downloadRepository!!.removeDownloadItem(entity.entityId, ItemType.PLAYLIST)
                    AppUtils.runInBackground(DatabaseTask(1, entity), LogMessageConsumer.INSTANCE)
                    downloadManager!!.cancelNotification()
                }

                "ACTION_DOWNLOAD" -> {
                    postEvent(true, entity)

                    // The download runs in the background, and its errors go to a
                    // DownloadErrorConsumer bound to this service.
                    val downloadRunnable = DownloadTaskRunnable(this, entity, isTCP)
                    val exceptionConsumer = DownloadErrorConsumer(this)
                    AppUtils.runInBackground(downloadRunnable, exceptionConsumer)
                }
            }
        }
    }
}
