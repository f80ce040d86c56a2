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

class DownloadTaskRunnable(
    private val service: DownloadService,
    private val item: MediaEntity,
    private val trackProgress: Boolean
) : Runnable {

    override fun run() {
        // Other entity types get no type, so they never get a progress record.
        val type = when (item) {
            is Track -> ItemType.TRACK
            is Playlist -> ItemType.PLAYLIST
            is Album -> ItemType.ALBUM
            else -> {
                null
            }
        }

        val downloadHelper = DownloadHelper.getInstance()
        // Checked before anything is queued, so low storage starts no download at all.
        if (!downloadHelper.hasEnoughStorage()) {
            throw LowStorageException()
        }
        if (item is Track) {
            downloadHelper.startDownload(TrackDraft(item))
        } else if (item is Album) {
            // Without tracks the list is fetched first. The error handler only reads the message,
            // so fetch failures are dropped.
            if (AppUtils.isListEmpty(item.tracks)) {
                MusicApiClient.getInstance()
                    .searchAlbums(item.id)
                    .subscribe(
                        TrackAddConsumer(
                            downloadHelper, item
                        ),
                        { it.message },
                        q.a.w.b.a_2.c_4,
                        q.a.w.b.a_2.d
                    )
            } else {
                // With tracks already present the entity is saved before its tracks are queued.
                val albumDao =
                    MusicDB.getInstance(downloadHelper.context).searchHistoryDao() as AlbumDao
                albumDao.insertAlbum(item)
                downloadHelper.downloadPlaylist(item)
            }
        } else if (item is Playlist) {
            if (AppUtils.isListEmpty(item.tracks)) {
                MusicApiClient.getInstance()
                    .getLyrics(item.id)
                    .subscribe(
                        PlaylistAddConsumer(downloadHelper, item),
                        { it.message },
                        q.a.w.b.a_2.c_4,
                        q.a.w.b.a_2.d
                    )
            } else {
                val playlistDao =
                    MusicDB.getInstance(downloadHelper.context).mediaItemDao() as PlaylistDao
                playlistDao.insert(item)
                downloadHelper.downloadPlaylist(item)
            }
        }

        // Runs right away and does not wait for a pending track fetch.
        if (type != null && trackProgress) {
            service.downloadRepository!!.addDownloadItem(item.id, type)
        }
    }
}
