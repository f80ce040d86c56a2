/*
 * Removes one downloaded item, named by the input keys downloadEntityId and itemTypeId, from the
 * server and the local playback table. The local record is looked up first. For albums and
 * playlists a related collection is fetched and its synced tracks are removed from the backend,
 * while the item's own history entry is deleted at the same time through zip. Only keys whose
 * removal succeeded are passed to the local delete, so entries the server failed to remove stay in
 * the local table.
 */
package com.evderen.muzikna.work.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.model.BaseResource
import app.model.ItemType
import app.model.OwnedEntry
import app.model.ResourceStatus
import app.model.base.MediaCollection
import app.onesignal.util.AppUtils.extractData
import com.orhanobut.logger.Logger
import sync.pipeline.RemoveDownloadsFlow
import sync.pipeline.RemoveItemsQuery
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class RemoveItemFromDownloadsWorker(context: Context, workerParams: WorkerParameters) :
    BaseRxWorker<Void>(context, workerParams) {
    override fun createValidatedWork(): Single<Result> {
        // The !! throws if the key is absent; isInputValid below rejects that case.
        val itemToRemove =
            musicDatabase.playbackDao().findById(inputData.getString("downloadEntityId")!!, inputData.getInt("itemTypeId", -1))
        // If findById completes empty, flatMapSingle signals NoSuchElementException, which ends as
        // a retry.
        return itemToRemove.flatMapSingle { item ->
            val relatedItems = when (item.owner) {
                ItemType.ALBUM -> {
                    apiManager.searchAlbums(item.value)
                }
                ItemType.PLAYLIST -> {
                    apiManager.getLyrics(item.value)
                }
                else -> null
            }
            // Any type other than ALBUM or PLAYLIST gets no related requests and contributes an
            // empty list.
            val observable: Single<List<BaseResource<String>>> = if (relatedItems != null)
                // Only the first emission is used; a source that completes without emitting
                // becomes an error.
                relatedItems.firstOrError()
                    .extractData()
                    .flatMap { getSyncedTracks(it) }
                    .flatMap { removeTracksFromBackend(it) }
            else Single.just(emptyList())

            // Zip waits for both sides, and an error on either side fails the whole removal. The
            // deleted item's resource carries item.key as its data, so two removed tracks plus the
            // item give three keys for the local delete.
            Single.zip(
                apiManager.deleteHistoryItem(item.key.toLong())
                    .map { resource -> BaseResource(resource.status, item.key, resource.message) },
                observable,
                BiFunction<BaseResource<String>, List<BaseResource<String>>, List<BaseResource<String>>> { deletedItem, resources ->
                    resources.toMutableList().apply { add(deletedItem) }
                }
            )
        }
            .map { resources -> resources.filter { it.status == ResourceStatus.SUCCESS }.mapNotNull { it.data } }
            .flatMap { musicDatabase.playbackDao().delete(it) }
            .map(RemoveSuccessMapper())
            .onErrorReturn(RemoveErrorToRetryMapper())
    }
    /**
     * The delete count is ignored; success means the delete completed.
     */
    internal class RemoveSuccessMapper : Function<Int, Result> {
        override fun apply(t: Int): Result {
            return Result.success()
        }

    }

    internal class RemoveErrorToRetryMapper : Function<Throwable, Result> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Result {
            Logger.e(throwable.message.orEmpty())
            return Result.retry()
        }
    }

    override val isInputValid: Boolean
        get() {
            val downloadKey = inputData.getString("downloadEntityId")
            val itemType = inputData.getInt("itemTypeId", -1)
            // A key that is missing or not numeric, such as "abc", makes the input invalid.
            downloadKey?.toLongOrNull() ?: return false
            // A missing type defaults to -1, which passes only if some ItemType has code -1.
            return (ItemType.values().any { it.code == itemType })
        }

    private fun getSyncedTracks(collection: MediaCollection): Single<List<OwnedEntry>> =
        RemoveItemsQuery(this).apply(collection)

    private fun removeTracksFromBackend(syncItems: List<OwnedEntry>): Single<List<BaseResource<String>>> =
        RemoveDownloadsFlow(this).apply(syncItems)
}
