/*
 * Keeps the player screen's state in LiveData: a playing flag, the current track and a cover
 * colour derived from it. dominantColor turns currentTrack into a Flow, loads each cover bitmap,
 * averages it into a colour and turns the result back into LiveData. That collection stops five
 * seconds after the last observer leaves. toggleFavorite subscribes to repository Rx calls using
 * the four favourite consumers, and those consumers call back into applyFavoriteResult or the
 * navigator. The subscriptions are gathered in disposables. Because of the notifyObserver call, a
 * favourite change also makes dominantColor run again for the same track.
 */
package app.player

import android.app.Application
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.onesignal.util.AppUtils
import app.onesignal.util.AppUtils.addTo
import app.onesignal.util.AppUtils.notifyObserver
import app.media.helpers.BitmapLoader
import app.model.Track
import app.ui.base2.BaseViewModel
import com.evderen.muzikna.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.rx2.await

class MusicPlayerViewModel(
    manager: MusicApiClient,
    private val musicRepository: MusicRepository,
    private val app: Application
) :
    BaseViewModel<MusicPlayerView>() {

    /**
     * Starts as true before any playback state is set, and the type allows null.
     */
    private val isPlaying = MutableLiveData<Boolean?>(true)
    /**
     * Starts as an empty Track, so the `!!` reads below have a value unless null is set later.
     */
    @JvmField val currentTrack = MutableLiveData(Track())
    private val currentTitle = MutableLiveData("Track Name")
    var tracks: List<Track>? = null
    var position = 0

    fun getIsPlaying(): LiveData<Boolean?> {
        return isPlaying
    }

    /**
     * Changing a field on the held Track does not notify LiveData by itself, so notifyObserver is
     * needed to re-dispatch the same object before the toast.
     */
    fun applyFavoriteResult(favorite: Boolean, messageResId: Int) {
        currentTrack.value!!.setFavorite(favorite)
        currentTrack.notifyObserver()
        navigator.showToast(messageResId)
    }

    fun setPlaying(playing: Boolean) {
        // Skips the setValue call when the state has not changed, so setPlaying(true) while
        // already playing sends no repeat to observers.
        if (isPlaying.getValue() != playing) {
            isPlaying.setValue(playing)
        }
    }

    // Average color of the current track's cover, gray when there is none or loading fails
    @JvmField val dominantColor =
        currentTrack.asFlow()
            .filter { track -> AppUtils.fileExists(track.coverPath) || !track.imageUrl.isNullOrBlank() }
            .map {
                // Uses coverPath when a file exists at the track's path, and imageUrl otherwise.
                val path = if (AppUtils.fileExists(it.path)) it.coverPath else it.imageUrl
                return@map path
            }
            .map { coverUri ->
                val b = BitmapLoader(coverUri, app.applicationContext)
                // Loads the bitmap on the io scheduler and suspends until it arrives; a loading
                // error yields null so this track falls back to gray.
                return@map try {
                    Single.create(b).subscribeOn(Schedulers.io()).await()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops, instead of being turned
                    // into a gray fallback like a load failure.
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            .map { b: Bitmap? ->
                if (b != null) AppUtils.getAverageColor(b)
                else ContextCompat.getColor(app.applicationContext, R.color.gray_banner)
            }
            .onEmpty {
                // If upstream completes without a single value, the LiveData still gets gray.
                emit(ContextCompat.getColor(app.applicationContext, R.color.gray_banner))
            }
            .catch {
                // An exception in any earlier step is turned into gray rather than reaching the
                // LiveData.
                emit(ContextCompat.getColor(app.applicationContext, R.color.gray_banner))
            }
            .asLiveData(viewModelScope.coroutineContext, 5_000)

    fun toggleFavorite() {
        // Comparing with `== true` makes a null flag count as false, which sends control to the
        // add branch. When the flag is true the favourite is removed.
        val isAvailableOffline: Boolean = currentTrack.value!!.isAvailableOffline == true
        if (isAvailableOffline) {
            // The consumers keep this view model, so a result comes back through
            // applyFavoriteResult or the navigator toast.
            val disposable: Disposable = musicRepository.removeFavorite(currentTrack.value)
                .subscribe(
                    FavoriteRemovedConsumer(
                        this
                    ), FavoriteRemoveErrorConsumer(
                        this
                    )
                )
            // Registering the subscription in disposables ties its disposal to the view model's
            // other subscriptions.
            disposable.addTo(disposables)
        } else {
            val disposable: Disposable = musicRepository.addFavorite(currentTrack.value)
                .subscribe(
                    FavoriteAddedConsumer(
                        this
                    ), FavoriteErrorConsumer(
                        this
                    )
                )
            disposable.addTo(disposables)
        }
    }
}
