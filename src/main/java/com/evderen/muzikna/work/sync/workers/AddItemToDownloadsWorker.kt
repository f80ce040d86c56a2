/*
 * Worker that adds one item to the user's downloads on the server and then refreshes the local
 * download data. It posts the item's type label and id, then fetches the profile. It inserts the
 * profile's synced download items into the playback table, and any error asks WorkManager to
 * retry.
 */
package com.evderen.muzikna.work.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.model.ItemType
import app.artist.download.AddDownloadItemsRequest
import app.artist.download.AddDownloadItemsResponse
import app.onesignal.util.AppUtils.extractData
import com.orhanobut.logger.Logger
import io.reactivex.Single

class AddItemToDownloadsWorker(context: Context, workerParams: WorkerParameters) :
    BaseRxWorker<AddDownloadItemsResponse>(context, workerParams) {

    override fun createValidatedWork(): Single<Result> {
        val itemTypeId = getItemType()?.label ?: ""
        val downloadEntityId =
            (inputData.getString("downloadEntityId") ?: "").toLong()

        val requestBody = AddDownloadItemsRequest(
            itemTypeId,
            listOf(downloadEntityId)
        )

        return apiManager
            .postUserEvent(requestBody)
            .extractData()
            .flatMap {
                apiManager.getProfile()
            }
            .extractData()
            .flatMap {
                musicDatabase.playbackDao().insertAll(
                    *(it.getSyncedDownloadItems().orEmpty().map { item -> item.toDownloadItem() }
                        .toTypedArray())
                )
            }
            .map {
                Result.success()
            }
            .onErrorReturn { error: Throwable ->
                Logger.e(error.message ?: "")
                Result.retry()
            }
    }

    override val isInputValid: Boolean get() {
        inputData.getString("downloadEntityId")?.toLongOrNull() ?: return false
        getItemType() ?: return false
        return true
    }

    fun getItemType(): ItemType? {
        // A missing itemTypeId reads as -1, so the lookup finds no type unless some ItemType has
        // code -1.
        val typeId = inputData.getInt("itemTypeId", -1)

        return ItemType.values().find { it.code == typeId }
    }
}
