package com.evderen.muzikna.work.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.logging.extensions.logError
import app.rx.extensions.unwrapData
import app.shared.core.helpers.resource.extractListData
import app.model.BaseResource
import app.model.ItemType
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class RemoveItemFromDownloadsWorker(context: Context, workerParams: WorkerParameters) :
    BaseRxWorker<Void>(context, workerParams) {
    override fun createWork(): Single<Result> {
        // The !! relies on isInputValid having checked this key. The -1 default matches the one
        // used there.
        val itemToRemove =
            musicDatabase.syncedDownloadDao().findById(inputData.getString("downloadEntityId")!!, inputData.getInt("itemTypeId", -1))
        return itemToRemove.flatMapSingle { item ->
            val relatedItems = when (item.type) {
                ItemType.ALBUM -> {
                    apiManager.getAlbum(item.entityId)
                }
                ItemType.PLAYLIST -> {
                    apiManager.getPlaylist(item.entityId)
                }
                else -> null
            }
            val observable: Single<List<BaseResource<String>>> = if (relatedItems != null)
                // Only the first emission of the album or playlist is used; if there is none,
                // firstOrError fails the chain.
                relatedItems.firstOrError()
                    .unwrapData()
                    .flatMap { getSyncedTracks(it) }
                    .flatMap { removeTracksFromBackend(it) }
            else Single.just(emptyList())

            // The result list holds the track results, with the removed item's own result added
            // last under item.id.
            Single.zip(
                apiManager.deleteHistoryItem(item.id.toLong())
                    .map { resource -> BaseResource(resource.status, item.id, resource.message) },
                observable,
                BiFunction<BaseResource<String>, List<BaseResource<String>>, List<BaseResource<String>>> { deletedItem, resources ->
                    resources.toMutableList().apply { add(deletedItem) }
                }
            )
        }
            .extractListData()
            .flatMap { musicDatabase.syncedDownloadDao().delete(it) }
            .map(RemoveSuccessMapper())
            .onErrorReturn(RemoveErrorToRetryMapper())
    }
    /**
     * The count of deleted local rows is not checked.
     */
    internal class RemoveSuccessMapper : Function<Int, Result> {
        override fun apply(t: Int): Result {
            return Result.success()
        }

    }

    internal class RemoveErrorToRetryMapper : Function<Throwable, Result> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Result {
            throwable.message.orEmpty().logError()
            return Result.retry()
        }
    }

    override val isInputValid: Boolean
        get() {
            val downloadKey = inputData.getString("downloadEntityId")
            val itemType = inputData.getInt("itemTypeId", -1)
            // The key must parse as a Long. A missing type falls back to -1, which passes only if
            // some ItemType has that typeId.
            downloadKey?.toLongOrNull() ?: return false
            return (ItemType.values().any { it.typeId == itemType })
        }
}
