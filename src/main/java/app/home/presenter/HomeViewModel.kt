/*
 * Holds the home screen's loading flag, its playlist results and listeners that turn user actions
 * into navigator calls. Section and item clicks are forwarded directly. A playlist click fetches
 * the full playlist; PlaylistResponseHandler then posts the result and starts playback, while any
 * error goes to IgnoreErrorHandler and is dropped.
 */
package app.home.presenter

import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.model.BaseResource
import app.model.MediaList
import app.model.Playlist
import app.model.base.MediaEntity
import app.ui.base2.BaseViewModel

class HomeViewModel(var dataManager: MusicApiClient) :
    BaseViewModel<HomeView>() {

    /**
     * Written by LoadingFinisher; views read it only through the read-only loading alias.
     */
    val isLoading = MutableLiveData(false)
    @JvmField val loading: LiveData<Boolean> = isLoading
    /**
     * Filled by ResponseConsumer with every posted resource, null data included.
     */
    @JvmField val playlistsState = MutableLiveData<BaseResource<MediaList?>>()
    val playlistState = MutableLiveData<BaseResource<Playlist>>()
    var pendingState: Map<Int, Parcelable?>? = null

    val homeAlbumsListener = object : HomeAlbumsListener {
        override fun showAlbums(iAlbumsGetter: AlbumPageApi) {
            navigator.showAlbums(iAlbumsGetter)
        }

        override fun showArtists(iArtistsGetter: ArtistPageApi) {
            navigator.showArtists(iArtistsGetter)
        }

        override fun showPlaylists(iPlaylistsGetter: TrackPageApi) {
            navigator.showPlaylists(iPlaylistsGetter)
        }

        // Item binds hand the clicked entity, its binding and its list id to the navigator.
        override fun bind(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
            navigator.onItemClicked(item, itemBinding, listIdentifier)
        }
    }
    val playlistListener= object : PlaylistListener {

        override fun onPlaylistClick(playlist: Playlist) {
            executeRequest(
                MusicRepository.instance.fetchPlaylist(playlist).toObservable(),
                PlaylistResponseHandler(this@HomeViewModel),IgnoreErrorHandler
            )
        }
        override fun bind(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
            navigator.onItemClicked(item,itemBinding,listIdentifier)
        }

    }
}
