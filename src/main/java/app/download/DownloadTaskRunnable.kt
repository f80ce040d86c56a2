/*
 * Starts a download for a track, album or playlist after checking free storage, and can record the
 * item in the service's download repository. A track goes straight to the helper as a TrackDraft.
 * Albums and playlists that already have tracks are saved to the database and passed to
 * downloadPlaylist. Those without tracks are first fetched from the API through a consumer that
 * adds the tracks, and the progress record is written only when that fetch completes.
 */
package app.download

import app.cache.auth.MusicApiClient
import app.data.dao.AlbumDao
import app.data.dao.PlaylistDao
import app.model.Album
import app.model.ItemType
import app.model.Playlist
import app.model.Track
import app.model.TrackDraft
import app.model.base.MediaEntity
import app.onesignal.util.AppUtils
import com.evderen.muzikna.helpers.LowStorageException
import com.evderen.muzikna.helpers.download.DownloadService
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.internal.functions.Functions

class DownloadTaskRunnable(
    private val service: DownloadService,
    private val item: MediaEntity,
    private val trackProgress: Boolean
) : Runnable {

    override fun run() {
        // Any other entity type yields null. Such an item is neither downloaded nor recorded,
        // because every branch below skips it.
        val type = when (item) {
            is Track -> ItemType.TRACK
            is Playlist -> ItemType.PLAYLIST
            is Album -> ItemType.ALBUM
            else -> {
                null
            }
        }

        val downloadHelper = DownloadHelper.getInstance()
        if (!DownloadHelper.hasEnoughStorage()) {
            // Thrown before any database write or fetch, so on low storage nothing is saved or
            // recorded.
            throw LowStorageException()
        }
        if (item is Track) {
            downloadHelper.startDownload(TrackDraft(item))
        } else if (item is Album) {
            // Without tracks the list is fetched first and the progress record is added once the
            // fetch completes. The error handler only reads the message, so fetch failures are dropped.
            if (AppUtils.isEmptyList(item.tracks)) {
                MusicApiClient.instance
                    .searchAlbums(item.entityId)
                    .subscribe(
                        TrackAddConsumer(
                            downloadHelper, item
                        ),
                        { it.message },
                        { addProgressRecord(type) },
                        Functions.emptyConsumer()
                    )
                // Returning here keeps the record from being added before the fetch finishes; the
                // completion callback adds it instead.
                return
            } else {
                val albumDao =
                    MusicDB.getInstance(downloadHelper.context).albumDao() as AlbumDao
                albumDao.insertAlbum(item)
                downloadHelper.downloadPlaylist(item)
            }
        } else if (item is Playlist) {
            if (AppUtils.isEmptyList(item.tracks)) {
                // Same flow as for albums: tracks come from getLyrics through PlaylistAddConsumer,
                // and the record waits for completion.
                MusicApiClient.instance
                    .getLyrics(item.entityId)
                    .subscribe(
                        PlaylistAddConsumer(downloadHelper, item),
                        { it.message },
                        { addProgressRecord(type) },
                        Functions.emptyConsumer()
                    )
                return
            } else {
                val playlistDao =
                    MusicDB.getInstance(downloadHelper.context).mediaItemDao() as PlaylistDao
                playlistDao.insert(item)
                downloadHelper.downloadPlaylist(item)
            }
        }

        // Runs right away when the tracks were already present.
        addProgressRecord(type)
    }

    private fun addProgressRecord(type: ItemType?) {
        // A record is written only for a recognised type and when progress tracking was requested.
        // downloadRepository must be set, or !! throws.
        if (type != null && trackProgress) {
            service.downloadRepository!!.addDownloadItem(item.entityId, type)
        }
    }
}
