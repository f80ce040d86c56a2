/*
 * Holds the state of a genre screen: the genre taken from the opening bundle, four live lists of
 * playlists, tracks, artists and albums, and a response status. loadItems fills all four lists
 * from one search result and posts a loading, success or error state. The screen sets three loaded
 * flags, and notifyIfLoaded posts a one-shot navigation event once all of them are true.
 */
package genre.viewmodel

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.actions.OneShotEvent
import app.api.ItemBindingListener
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.model.Album
import app.model.Artist
import app.model.BaseResource
import app.model.Genre
import app.model.Playlist
import app.model.ResourceStatus
import app.model.SearchResult
import app.model.Track
import app.model.base.MediaEntity
import app.ui.base2.BaseViewModel
import app.ui.base2.FavoritesView
import io.reactivex.Observable

class GenreViewModel(var dataManager: MusicApiClient, var repository: MusicRepository , bundle: Map<String, Any?>?) : BaseViewModel<FavoritesView>() {

    /**
     * Null when the bundle or its GENRE entry is missing; the genre sources read its entityId.
     */
    @JvmField val genre = bundle?.get("GENRE") as Genre?

    @JvmField var responseLiveData = MutableLiveData<BaseResource<SearchResult>>()
    /**
     * Each list starts empty, and loadItems refills that same instance before posting it.
     */
    @JvmField var playlists = MutableLiveData<MutableList<Playlist>>(mutableListOf())
    @JvmField val tracks = MutableLiveData<MutableList<Track>>(mutableListOf())
    @JvmField val artists = MutableLiveData<MutableList<Artist>>(mutableListOf())
    @JvmField val albums = MutableLiveData<MutableList<Album>>(mutableListOf())

    val navigationEvents = MutableLiveData<OneShotEvent<Boolean>>()
    val navigationEvent: LiveData<OneShotEvent<Boolean>> = navigationEvents

    val itemClickListener = object : ItemBindingListener {
        override fun bind(item: MediaEntity , itemBinding: ViewDataBinding , listIdentifier: String) {
            // Forwards every item bind callback to the navigator with the item, its binding and
            // the list identifier.
            navigator.onItemClicked(item , itemBinding , listIdentifier)
        }
    }

    var headerLoaded = false
    var listsLoaded = false
    var detailsLoaded = false

    fun hasNoItems(): Boolean {
        // True only when each of the four lists is empty or has no value.
        return (playlists.value?.isEmpty() ?: true) && (tracks.value?.isEmpty() ?: true) && (albums.value?.isEmpty() ?: true)
                && artists.value?.isEmpty() ?: true
    }

    @SuppressLint("CheckResult")
    fun loadItems(observable: Observable<BaseResource<SearchResult>>) {
        // Clears all four lists before refilling them, so old results never mix with new ones, and
        // a section missing from the result stays empty. The same list instances are then posted
        // again to notify observers.
        executeRequest(observable , onSuccess = {
            tracks.value?.clear()
            artists.value?.clear()
            albums.value?.clear()
            playlists.value?.clear()
            albums.value?.addAll(it.data?.albums ?: mutableListOf())
            playlists.value?.addAll(it.data?.playlists ?: mutableListOf())
            tracks.value?.addAll(it.data?.tracks ?: mutableListOf())
            artists.value?.addAll(it.data?.artists ?: mutableListOf())
            albums.postValue(albums.value)
            playlists.postValue(playlists.value)
            tracks.postValue(tracks.value)
            artists.postValue(artists.value)
            responseLiveData.postValue(it)
        }, onError = {
            responseLiveData.postValue(BaseResource(ResourceStatus.ERROR, null, it.message))
        }, onStart = {
            responseLiveData.postValue(BaseResource(ResourceStatus.LOADING, null, null))
        }
        )
    }

    fun notifyIfLoaded() {
        // Posts a new event on every call made while all three flags are true.
        if (headerLoaded && listsLoaded && detailsLoaded) {
            navigationEvents.postValue(OneShotEvent(true))
        }
    }

}
