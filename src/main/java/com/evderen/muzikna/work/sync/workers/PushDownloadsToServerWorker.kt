package com.evderen.muzikna.work.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.logging.extensions.logError
import app.shared.core.helpers.resource.extractData
import app.model.Album
import app.model.BaseResource
import app.model.ItemType
import app.model.Playlist
import app.model.ResourceStatus
import app.model.Track
import app.artist.download.AddDownloadItemsRequest
import app.shared.core.model.user.UserItem
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class PushDownloadsToServerWorker(context: Context, workerParams: WorkerParameters) :
    BaseRxWorker<Void>(context, workerParams) {

    override val isInputValid: Boolean
        get() = true

    override fun createWork(): Single<Result> {
        val albums = musicDatabase.albumDao().getAlbums()
        val playlists = musicDatabase.playListDao().playlists
        // An empty playlists result is replaced by an empty list, so the individual-track lookup
        // still runs.
        val tracks = playlists
            .switchIfEmpty(Maybe.just(emptyList()))
            .map { getPlaylistTrackIds(it) }
            .flatMap { getIndividualTracks(it) }

        // Albums, playlists and tracks each give at most one list, and each list is sent as its
        // own request.
        return Maybe.merge<List<UserItem>>(albums, playlists, tracks)
            .toObservable()
            .filter(NonEmptyListFilter())
            .flatMapSingle {
                if (it.isNullOrEmpty())
                    Single.just(
                        BaseResource(
                            ResourceStatus.ERROR,
                            null,
                            "Empty or null data provided"
                        )
                    )
                else {
                    var type: ItemType? = null
                    //if first item is not of a type, the later list will be considered not of that type as well.
                    when (it.first()) {
                        is Track -> type = ItemType.TRACK
                        is Album -> type = ItemType.ALBUM
                        is Playlist -> type = ItemType.PLAYLIST
                    }

                    if (type != null)
                        // requireNoNulls throws if any id is not numeric; this fails the whole
                        // push and leads to retry.
                        apiManager.addDownloadItems(
                            AddDownloadItemsRequest(
                                type.code,
                                it.map { item -> item.id.toLongOrNull() }.requireNoNulls()
                            )
                        )
                    else Single.just(
                        BaseResource(
                            ResourceStatus.ERROR,
                            null,
                            "Unknown item type"
                        )
                    )
                }
            }
            .extractData()
            .toList()
            .map(PushSuccessMapper())
            .onErrorReturn(PushErrorToRetryMapper())
    }

    /**
     * What the server returns is ignored; any completed push counts as success.
     */
    internal class PushSuccessMapper : Function<List<Any>, Result> {
        override fun apply(it: List<Any>): Result {
            return Result.success()
        }
    }

    /**
     * Any error, including one from a single failed request, makes WorkManager retry the whole
     * push.
     */
    internal class PushErrorToRetryMapper : Function<Throwable, Result> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Result {
            throwable.message.orEmpty().logError()
            return Result.retry()
        }
    }

    internal class NonEmptyListFilter : Predicate<List<Any>> {
        @Throws(Exception::class)
        override fun test(t: List<Any>): Boolean {
            return t.isNotEmpty()
        }
    }
}
