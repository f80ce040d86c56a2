/*
 * Checks free storage, reads the user's profile, saves the server's synced download items into the
 * local playback table, then fetches each item and starts the download service once per fetched
 * entity. All steps form one Rx Single, so an error at any step skips the rest and ends as a retry
 * result. Only a LowStorageException also shows a toast, on the main thread. Items are grouped by
 * owner type so each uses the matching track, album or playlist fetcher, and only fetches with
 * SUCCESS status reach the download step.
 */
package com.evderen.muzikna.work.sync.workers

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.work.WorkerParameters
import app.cache.storage.api.Defaults
import app.download.DownloadHelper
import app.model.ItemType
import app.model.ResourceStatus
import app.model.base.MediaEntity
import app.onesignal.util.AppUtils.extractData
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.LowStorageException
import com.evderen.muzikna.helpers.download.DownloadService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import com.orhanobut.logger.Logger
import sync.pipeline.GetAlbumFunction
import sync.pipeline.GetPlayListFunction
import sync.pipeline.GetTrackFunction

class PullServerDownloadsWorker(context: Context, workerParams: WorkerParameters) :
    BaseRxWorker<Void>(context, workerParams) {
    override fun createValidatedWork(): Single<Result> {
        // Single.just takes a value already computed, so the storage check runs when the chain is
        // built, not when it is subscribed.
        return Single.just(DownloadHelper.hasEnoughStorage())
            .map { if (!it) throw LowStorageException() }
            .flatMap {
                apiManager.getProfile()
            }
            .extractData()
            .flatMap { // add server synced downloads to the local db
                // A null list from the profile is treated as empty, so insertAll gets no rows and
                // the chain goes on with an empty list.
                val syncedDownloadItems =
                    (it.getSyncedDownloadItems() ?: emptyList()).map { item -> item.toDownloadItem() }
                // The rows are written before any item is fetched, so they stay in the local table
                // even if a later fetch fails and the work is retried.
                musicDatabase.playbackDao()
                    .insertAll(*syncedDownloadItems.toTypedArray())
                    .map { syncedDownloadItems }
            }
            .flatMap {
                // For example, two tracks and one album give a TRACK group of two and an ALBUM
                // group of one, and flatten turns them into three separate request observables.
                val reqList = it.groupBy { item ->
                    item.owner
                }.map { group ->
                    group.value.map { element ->
                        val id = element.value
                        // With no else branch, this when must cover every ItemType constant, so
                        // adding a constant needs a new branch here.
                        val getItem = when (group.key) {
                            ItemType.TRACK -> GetTrackFunction(apiManager)
                            ItemType.ALBUM -> GetAlbumFunction(apiManager)
                            ItemType.PLAYLIST -> GetPlayListFunction(apiManager)
                        }
                        // A null fetcher result becomes an error observable, which fails the whole
                        // merge and leads to a retry.
                        getItem(id) ?: Observable.error(Exception("Unexpected null value"))
                    }
                }.flatten()
                // Merge runs all requests at once and emits in completion order; non-SUCCESS
                // resources are dropped here, so one failed fetch does not fail the work.
                Observable.merge(reqList)
                    .filter { resource -> resource.status == ResourceStatus.SUCCESS }
                    .map { resource -> extractData(resource) as MediaEntity }
                    .toList()
            }.map { items ->
                items.forEach {
                    Intent(applicationContext, DownloadService::class.java).apply {
                        action = "ACTION_DOWNLOAD"
                        putExtra("sync", false)
                        putExtra("DOWNLOAD_ID", it.entityId)
                        // The intent carries only the id, while the entity itself is stored in
                        // Defaults under a key built from the same id.
                        Defaults.instance.put("downloadServiceExtraUserItem" + it.entityId, it)
                        // From Android O on, a service started from the background must be started
                        // with startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            applicationContext.startForegroundService(
                                this
                            )
                        else
                            applicationContext.startService(this)
                    }
                }
            }
            .map(SuccessMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                if (it is LowStorageException)
                    Toast.makeText(
                        applicationContext,
                        applicationContext.getString(R.string.low_storage_sync_failed),
                        Toast.LENGTH_LONG
                    ).show()
            }
            .onErrorReturn(ErrorToRetryMapper())
    }

    override val isInputValid: Boolean
        get() = true

    internal class SuccessMapper : Function<Unit, Result> {
        override fun apply(t: Unit): Result {
            return Result.success()
        }

    }

    /**
     * Every error, low storage included, becomes Result.retry, so WorkManager reschedules the work
     * instead of marking it failed.
     */
    internal class ErrorToRetryMapper : Function<Throwable, Result> {
        @Throws(Exception::class)
        override fun apply(t: Throwable): Result {
            Logger.e(t.message.orEmpty())
            return Result.retry()
        }
    }
}
