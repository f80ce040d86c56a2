/*
 * Periodic worker that restarts unfinished downloads. When auto retry is enabled, it takes the
 * first internet connectivity result and loads the unfinished synced download items from the
 * database. It stores each item as a Track in the data store and starts DownloadService for it.
 * Every error, including no connectivity, is logged and ends the run as a failure.
 */
package com.evderen.muzikna.work.download

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.cache.storage.api.AppSettings
import app.cache.storage.api.Defaults
import app.cache.storage.impl.PutValueAction
import app.cache.storage.impl.StorageRepository
import app.download.DownloadHelper
import app.onesignal.util.AppUtils
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.orhanobut.logger.Logger
import com.evderen.muzikna.helpers.UnHealthyNetworkConnection
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.Single

class RetryDownloadsWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> =
        if (!AppSettings.instance.isAutoRetryEnabled()) {
            Single.just(Result.success())
        } else {
            ReactiveNetwork.observeInternetConnectivity(AppUtils.createHealthCheckSettings())
                .firstOrError()
                .map {
                    // A false connectivity value is turned into an error, so the chain skips
                    // straight to onErrorReturn.
                    if (it) return@map
                    else
                        throw UnHealthyNetworkConnection()
                }
                .flatMap {
                    // Load latest synced download items
                    MusicDB.getInstance(DownloadHelper.getInstance().context).syncedDownloadItemsDao()
                        .getUnfinished()
                        .toSingle()
                }
                .map {
                    // convert each item to a Track and start its download
                    it.forEach { item ->
                        val context = applicationContext
                        val track = item.toTrack()

                        // Store the item so the download service can pick it up by its key
                        val key = "downloadServiceExtraUserItem" + track.entityId
                        val storage = Defaults.instance as StorageRepository
                        val serialized = storage.gson.toJson(track)
                        storage.dataStore.updateDataAsync(PutValueAction(storage, key, track, serialized))

                        val intent = Intent(context, DownloadService::class.java).apply {
                            action = "ACTION_DOWNLOAD"
                            putExtra("sync", false)
                        }
                        intent.putExtra("DOWNLOAD_ID", track.entityId)
                        // From API 26, an app in the background must use startForegroundService to
                        // start a service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent)
                        } else {
                            context.startService(intent)
                        }
                    }

                    // The list is passed on unchanged, because the next step only maps it to
                    // success.
                    it
                }
                .map {
                    Result.success()
                }
                .onErrorReturn { error: Throwable ->
                    Logger.e(error.message ?: "")
                    // Failure, not retry, is returned, and the periodic schedule runs the worker
                    // again later.
                    Result.failure()
                }
        }
}
