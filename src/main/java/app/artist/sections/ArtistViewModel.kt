/*
 * Holds the artist screen's state: the artist passed in through arguments, its load status in
 * artistResponse, and one observable list per section. LoadingAction, OnArtistResponse and
 * OnArtistError write into these fields. refreshArtist, openArtistInfo and itemListener forward
 * user actions to navigator.
 */
package app.artist.sections

import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.api.ItemBindingListener
import app.cache.auth.MusicApiClient
import app.model.Album
import app.model.Artist
import app.model.ArtistSection
import app.model.BaseResource
import app.model.Playlist
import app.model.ResourceStatus
import app.model.Track
import app.model.base.MediaEntity
import app.ui.base2.BaseViewModel

class ArtistViewModel(
    val dataManager: MusicApiClient,
    arguments: Map<String, Any>?,
) : BaseViewModel<ArtistView>(), ArtistInteractionListener {
    /**
     * Same map type that SectionAdapter takes for nested scroll states; null until something
     * assigns it.
     */
    var savedScrollStates: Map<Int, Parcelable?>? = null

    /**
     * Starts as an empty list rather than null, so OnArtistResponse's value?.let finds a list to
     * update; the four lists below start the same way.
     */
    val albums: MutableLiveData<List<Album>> = MutableLiveData(ArrayList())
    val latestReleases: MutableLiveData<List<Album>> = MutableLiveData(ArrayList())
    val playlists: MutableLiveData<List<Playlist>> = MutableLiveData(ArrayList())
    val tracks: MutableLiveData<List<Track>> = MutableLiveData(ArrayList())
    val relatedArtists: MutableLiveData<List<Artist>> = MutableLiveData(ArrayList())
    @JvmField var artistResponse: MutableLiveData<BaseResource<Artist>> = MutableLiveData()
    var latestRelease: MutableLiveData<Album?> = MutableLiveData()

    val sections: MutableLiveData<List<ArtistSection<*>>> = MutableLiveData()

    /**
     * Read from the "ARTIST" argument. It is null when arguments or that key are missing, and a
     * value of another class fails the cast.
     */
    val artist: Artist? = arguments?.get("ARTIST") as Artist?

    init {
        // Runs after artist is initialised above, so observers first see the passed artist as
        // SUCCESS until a loading, error or response callback replaces it.
        artistResponse.value = BaseResource(ResourceStatus.SUCCESS, artist, null)
    }

    /**
     * Needs artistResponse to hold data, because the non-null cast fails on null; openArtistInfo
     * instead does nothing in that case.
     */
    override fun refreshArtist() = navigator.showArtist(artistResponse.value?.data as Artist)

    override fun openArtistInfo() {
        artistResponse.value?.data?.let {
            navigator.showArtistInfo(it as Artist)
        }
    }

    /**
     * Forwards each bind call to navigator.onItemClicked with the same item, binding and list
     * identifier.
     */
    val itemListener: ItemBindingListener = object : ItemBindingListener {
        override fun bind(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
            navigator.onItemClicked(item, itemBinding, listIdentifier)
        }
    }
}
