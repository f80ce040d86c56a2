/*
 * Reports locally stored albums, playlists and playlist tracks to the server as download items.
 * Three Maybe sources are merged, and each non-empty list is posted as one request typed by the
 * class of its first element. The playlists source is merged on its own and also feeds the track
 * lookup. Responses are unwrapped and collected, completion maps to success, and any error in the
 * chain becomes a retry.
 */
package com.evderen.muzikna.work.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.model.Album
import app.model.BaseResource
import app.model.ItemType
import app.model.Playlist
import app.model.ResourceStatus
import app.model.Track
import app.artist.download.AddDownloadItemsRequest
import app.model.base.MediaEntity
import app.onesignal.util.AppUtils.extractData
import com.orhanobut.logger.Logger
import sync.pipeline.DownloadItemsPusher
import sync.pipeline.PlaylistTrackIdsMapper
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class PushDownloadsToServerWorker(context: Context, workerParams: WorkerParameters) :
    BaseRxWorker<Void>(context, workerParams) {

    override val isInputValid: Boolean
        get() = true

    override fun createValidatedWork(): Single<Result> {
        val albums = musicDatabase.albumDao().getAlbums()
        val playlists = musicDatabase.mediaItemDao().playlists
        // An empty playlists result is replaced with an empty list, so the track lookup still runs
        // when there are no playlists.
        val tracks = playlists
            .switchIfEmpty(Maybe.just(emptyList()))
            .map { getPlaylistTrackIds(it) }
            .flatMap { getIndividualTracks(it) }

        // Up to three lists are emitted, in the order their sources complete, and each one becomes
        // a separate request.
        return Maybe.merge<List<MediaEntity>>(albums, playlists, tracks)
            .toObservable()
            .filter(NonEmptyListFilter())
            .flatMapSingle {
                if (it.isNullOrEmpty())
                    Single.just(
                        BaseResource<Any>(
                            ResourceStatus.ERROR,
                            null,
                            "Empty or null data provided"
                        )
                    )
                else {
                    // A first element of any other class leaves type null, which yields an ERROR
                    // resource instead of a request.
                    var type: ItemType? = null
                    //if first item is not of a type, the later list will be considered not of that type as well.
                    when (it.first()) {
                        is Track -> type = ItemType.TRACK
                        is Album -> type = ItemType.ALBUM
                        is Playlist -> type = ItemType.PLAYLIST
                    }

                    if (type != null)
                        // Ids are sent as longs, for example "12" and "34" become [12, 34].
                        // requireNoNulls throws if any id does not parse, which fails the chain
                        // and ends in a retry.
                        apiManager.postUserEvent(
                            AddDownloadItemsRequest(
                                type.label,
                                it.map { item -> item.entityId.toLongOrNull() }.requireNoNulls()
                            )
                        ).map { resource -> resource as BaseResource<Any> }
                    else Single.just(
                        BaseResource<Any>(
                            ResourceStatus.ERROR,
                            null,
                            "Unknown item type"
                        )
                    )
                }
            }
            .map { resource -> extractData(resource) }
            .toList()
            .map(PushSuccessMapper())
            .onErrorReturn(PushErrorToRetryMapper())
    }

    /**
     * The collected responses are ignored; reaching this point means every request went through
     * without an error.
     */
    internal class PushSuccessMapper : Function<List<Any>, Result> {
        override fun apply(it: List<Any>): Result {
            return Result.success()
        }
    }

    /**
     * Any error in the chain, including an unparsable id, is logged and turned into a retry.
     */
    internal class PushErrorToRetryMapper : Function<Throwable, Result> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Result {
            Logger.e(throwable.message.orEmpty())
            return Result.retry()
        }
    }

    /**
     * Used by filter above, so lists with no elements never reach the request step.
     */
    internal class NonEmptyListFilter : Predicate<List<Any>> {
        @Throws(Exception::class)
        override fun test(t: List<Any>): Boolean {
            return t.isNotEmpty()
        }
    }

    private fun getPlaylistTrackIds(playlists: List<Playlist>): List<String> =
        PlaylistTrackIdsMapper(this).apply(playlists)

    private fun getIndividualTracks(ids: List<String>): Maybe<List<Track>> =
        DownloadItemsPusher(this).apply(ids)
}
