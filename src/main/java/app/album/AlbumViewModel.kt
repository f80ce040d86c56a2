/*
 * Holds the album screen's state as LiveData and turns UI callbacks into navigator calls and
 * repository requests. The album comes from the bundle under "ALBUM" and is published at once as a
 * SUCCESS resource. Handlers in this package later fill tracks, albumResource, isDownloaded and
 * canDownload. onRelease toggles favorite status, and onReady starts a download or deletes the
 * album, depending on isDownloaded.
 */
package app.album

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.api.BindingCallbacks
import app.api.ItemBindingListener
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.download.DownloadHelper
import app.model.Album
import app.model.BaseResource
import app.model.ResourceStatus
import app.model.Track
import app.model.base.MediaEntity
import app.onesignal.util.AppUtils.notifyObserver
import app.ui.actions.OneShotEvent
import app.ui.base2.BaseViewModel
import com.evderen.muzikna.R
import androidx.lifecycle.MutableLiveData

class AlbumViewModel(dataManager: MusicApiClient, var repository: MusicRepository, bundle: Map<String, Any>?) : BaseViewModel<AlbumViewModelListener>(), BindingCallbacks {

    /**
     * Forwards each track click to the navigator along with its binding and list identifier.
     */
    val trackListener: ItemBindingListener = object : ItemBindingListener {
        override fun bind(item: MediaEntity, itemBinding: ViewDataBinding, listIdentifier: String) {
            navigator.onItemClicked(item, itemBinding, listIdentifier)
        }
    }
    var tracks = MutableLiveData<List<Track>>(ArrayList())
    var album: Album? = bundle?.get("ALBUM") as Album?
    var albumResource = MutableLiveData<BaseResource<Album>>()
    val isFavoriteState = MutableLiveData<Boolean?>()
    var isDownloaded = MutableLiveData<Boolean>()
    var canDownload = MutableLiveData<Boolean>()
    val errorMessage: MutableLiveData<OneShotEvent<String>> =
            MutableLiveData<OneShotEvent<String>>()
    /**
     * Read-only view for observers; writers set errorMessage directly.
     */
    val errorMessages: LiveData<OneShotEvent<String>>
        get() = errorMessage

    val toastMessageId: MutableLiveData<OneShotEvent<Int>> =
            MutableLiveData<OneShotEvent<Int>>()
    val toastMessageIds: LiveData<OneShotEvent<Int>>
        get() = toastMessageId

    init {
        // Empties the artist's album list before the album is published.
        album?.artist?.albums = emptyList()
        albumResource.value = BaseResource(ResourceStatus.SUCCESS, album, null)
    }

    override fun onBind(itemBinding: ViewDataBinding) {
        album?.artist?.also {
            navigator.onItemClicked(it, itemBinding, "")
        }

    }

    override fun onStart3() {
        navigator.showDownloadRetryOptions()
    }

    override fun onStop3() {
        navigator.shufflePlay()
    }

    /**
     * Throws if no album came in the bundle. Albums available offline are removed from favorites
     * and others are added. On SUCCESS a message is shown and albumResource is re-notified; other
     * statuses do nothing.
     */
    override fun onRelease() {
        val album = album!!
        if (album.isAvailableOffline()) {
            executeRequest(repository.removeFavorite(album).toObservable(), {
                if (it.status != ResourceStatus.SUCCESS) return@executeRequest
                navigator.showMessage(R.string.removed_from_favorites)
                albumResource.notifyObserver()
            }, ErrorHandler.removeErrorHandler)
        } else {
            executeRequest(repository.addFavorite(album).toObservable(), {
                if (it.status != ResourceStatus.SUCCESS) return@executeRequest
                navigator.showMessage(R.string.added_to_favorites)
                albumResource.notifyObserver()
            }, ErrorHandler.addErrorHandler)
        }

    }

    override fun onReady() {
        album?.also {
            // Nothing happens until isDownloaded holds a value.
            isDownloaded.value?.also { downloaded ->
                if (!downloaded) {
                    if (DownloadHelper.hasEnoughStorage()) {
                        // A download needs free storage and at least one track; isDownloaded then
                        // becomes true at once, before the download finishes.
                        if (tracks.value?.isNotEmpty() == true) {
                            navigator.downloadAlbum(album!!)
                            isDownloaded.postValue(true)
                            isDownloaded.notifyObserver()
                        }
                    } else {
                        toastMessageId.value = OneShotEvent(R.string.low_storage_couldnt_start_download)
                    }
                } else {
                    // Deletion leaves isDownloaded unchanged here.
                    navigator.deleteAlbum(album!!)
                }
            }

        }
    }

    // Errors of the favorite requests are ignored.
    private class ErrorHandler(private val kind: Int) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            when (kind) {
                0 -> {

                }
                1 -> {

                }
            }
        }

        companion object {
            /**
             * Shared instances, reused by every favorite request.
             */
            val addErrorHandler = ErrorHandler(0)
            val removeErrorHandler = ErrorHandler(1)
        }
    }

}
