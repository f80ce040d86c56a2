/*
 * Finds the synced download rows for a collection's tracks by building a Room query by hand and
 * reading its first result through RxRoom.
 */
package sync.pipeline

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import app.data.dao.SyncedDownloadDaoImpl
import app.data.dao.SyncedDownloadFindAll
import app.model.OwnedEntry
import app.model.base.MediaCollection
import com.evderen.muzikna.work.sync.workers.RemoveItemFromDownloadsWorker
import io.reactivex.Single
import io.reactivex.functions.Function

class RemoveItemsQuery(private val worker: RemoveItemFromDownloadsWorker) :
    Function<MediaCollection, Single<List<OwnedEntry>>> {
    override fun apply(mediaCollection: MediaCollection): Single<List<OwnedEntry>> {
        // A null or empty track list skips the query and yields an empty list.
        return when {
            mediaCollection.tracks?.isNotEmpty() == true -> {
                val ids =
                    mediaCollection.tracks.map { it.entityId }
                // The cast gives access to the __db field that RxRoom needs, and a DAO of any
                // other class throws ClassCastException.
                val dao = worker.musicDatabase.playbackDao() as SyncedDownloadDaoImpl
                // Synced download items of type 0 whose entityId is one of the collection's tracks
                val builder = StringBuilder()
                builder.append("SELECT ")
                builder.append("*")
                builder.append(" FROM SyncedDownloadItems WHERE entityId IN (")
                val size = ids.size
                // appendPlaceholders writes one ? per id, separated by commas, so three ids give
                // "IN (?,?,?) AND itemType=?".
                appendPlaceholders(builder, size)
                val sql = builder.append(") AND itemType=").append("?").toString()
                // There is one slot per id plus the trailing itemType slot, which makes 4 with
                // three ids.
                val argCount = size + 1
                val query = RoomSQLiteQuery.acquire(sql, argCount)
                // Room bind indexes start at 1, so the ids fill slots 1 through size.
                var index = 1
                for (id in ids) {
                    if (id == null) {
                        query.bindNull(index)
                    } else {
                        query.bindString(index, id)
                    }
                    index++
                }
                // The last slot, argCount, carries the itemType value.
                query.bindLong(argCount, 0L)
                // The observable queries again whenever SyncedDownloadItems changes, and false
                // means the query runs outside a transaction.
                val items = RxRoom.createObservable(
                    dao.__db, false, arrayOf("SyncedDownloadItems"),
                    SyncedDownloadFindAll(dao, query)
                )
                // first takes the first result and completes, falling back to an empty list if the
                // stream ends without emitting.
                items.first(emptyList())
            }
            else -> Single.just(emptyList())
        }
    }

}
