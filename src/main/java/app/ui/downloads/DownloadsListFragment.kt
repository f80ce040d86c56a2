/*
 * Builds the downloads screen's list by combining three reactive sources: the stored-download
 * count, the PlayList table and the Album table. The result is a single stream of SearchResult
 * resources that is handed to the view model. Each Room observable runs its query again whenever
 * its table changes, so the list follows later inserts and deletes. combineLatest then emits a
 * fresh SearchResult each time any one source emits. The album, artist and track show callbacks do
 * nothing, and toasts are shown as snackbars.
 */
package app.ui.downloads

import android.os.Bundle
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.cache.ErrorMapper
import app.data.dao.AlbumDao
import app.data.dao.AlbumLoader
import app.data.dao.PlaylistDao
import app.data.dao.PlaylistListAltCallable
import app.model.Album
import app.model.BaseResource
import app.model.Playlist
import app.model.ResourceStatus
import app.model.SearchResult
import app.onesignal.util.AppUtils
import app.ui.base2.BaseCompoundListFragment
import com.evderen.muzikna.R
import com.evderen.muzikna.repository.db.MusicDB
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class DownloadsListFragment : BaseCompoundListFragment() {
    override fun showAlbum(iAlbumsGetter: AlbumPageApi) {}

    override fun showArtist(iArtistsGetter: ArtistPageApi) {}

    override fun showTrack(iPlaylistsGetter: TrackPageApi) {}

    override fun onViewDestroyed() {}

    /**
     * Messages are shown as a snackbar on the fragment's context rather than as a Toast.
     */
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set before publishTitle(), so the published value is the downloads string.
        title = getString(R.string.downloads)
        publishTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The streams are built only while the view model holds no response yet, so a later view
        // creation keeps the existing result instead of subscribing again.
        if (viewModel.responseLiveData.value == null) {
            // One placeholder playlist is shared by every emission below, and only its track count
            // is updated each time.
            val downloadPlaceholder = viewModel.repository.createDownloadPlaylist()
            // Failures in the count stream become a non-success BaseResource instead of ending the
            // stream, so the combined stream can still report the failure.
            val localPlaylistsAlt =
                MusicDB.getInstance(viewModel.repository.context).syncedDownloadItemsDao().countDownloads()
                    .map { BaseResource.success(it) }
                    .onErrorReturn { ErrorMapper.INSTANCE.apply(it) as BaseResource<Int> }
            // Playlists and albums are read straight from Room as live observables
            val playlistDao = MusicDB.getInstance(viewModel.repository.context).mediaItemDao() as PlaylistDao
            val playlistQuery = RoomSQLiteQuery.acquire("SELECT * from PlayList", 0)
            // createObservable watches the named table and reruns the query on each change; the
            // query runs on the io scheduler and results arrive on the main thread.
            val progressAlt = RxRoom.createObservable(
                playlistDao.database, false, arrayOf("PlayList"),
                PlaylistListAltCallable(playlistDao, playlistQuery)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val albumDao = MusicDB.getInstance(viewModel.repository.context).albumDao() as AlbumDao
            val albumQuery = RoomSQLiteQuery.acquire("SELECT * from Album", 0)
            val playlistsAlt = RxRoom.createObservable(
                albumDao.database, false, arrayOf("Album"),
                AlbumLoader(albumDao, albumQuery)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Nothing is emitted until the count, playlist and album sources have each emitted at
            // least once.
            val result = Observable.combineLatest(
                localPlaylistsAlt,
                progressAlt, playlistsAlt,
                // The all-downloads playlist leads the playlists whenever a download is stored.
                Function3<BaseResource<Int>, List<Playlist>, List<Album>, BaseResource<SearchResult>> { count, playlists, albums ->
                    if (count.status != ResourceStatus.SUCCESS) {
                        // A failed or loading count passes on its status and message with no data,
                        // and the current playlists and albums are dropped.
                        BaseResource(count.status, null, count.message)
                    } else {
                        val result = SearchResult()
                        // A successful count with null data is treated as zero downloads.
                        val total = count.data ?: 0
                        downloadPlaceholder.setTrackCount(total)
                        // For example, a count of 3 with 2 stored playlists gives 3 entries: the
                        // placeholder showing 3 tracks, then both playlists. A count of 0 gives
                        // only the 2 stored playlists.
                        result.setPlaylists(if (total > 0) listOf(downloadPlaceholder) + playlists else playlists)
                        result.setAlbums(albums)
                        BaseResource.success(result)
                    }
                }
            )

            viewModel.loadItems(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
