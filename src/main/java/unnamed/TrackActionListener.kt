/*
 * Handles a tap on a track row, choosing the action by kind and casting owner to TrackListAdapter
 * and item to Track. Kinds 0 to 8 do the following: open the playlist menu, remove the track from
 * the adapter's playlist both locally and on the server, add or remove a favorite, queue the track
 * next, download it, remove it, and open its album or artist. Kinds 1 to 3 pass their results to
 * RxJava subscribers that take the activity or the adapter and track.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.actions.LoggingErrorHandler
import app.ui.actions.RemoveFromPlaylistHandler
import app.navigation.analytics.ItemNavigator
import app.audio.session.PlaybackQueue
import app.api.ClickListener
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.model.Track
import app.ui.base2.AddFavoriteConsumer
import app.ui.base2.ErrorLogConsumer
import app.ui.base2.ErrorLogConsumerAlt
import app.ui.base2.RemoveFavoriteConsumer
import app.ui.base2.TrackListAdapter
import app.onesignal.util.AppUtils
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import com.evderen.muzikna.R

/**
 * kind is fixed at construction, so each listener instance always performs the same one of the
 * branches below.
 */
class TrackActionListener(val kind: Int, val owner: Any?, val item: Any?) : ClickListener {
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                AppUtils.showPlaylistMenu((owner as TrackListAdapter).context as AppCompatActivity, item as Track)

                return
            }
            1 -> {
                val adapter = owner as TrackListAdapter
                val track = item as Track
                // The position is read before remove, because afterwards indexOf would no longer
                // find the track; a track at row 4 gives notifyItemRemoved(4).
                val index = adapter.tracks.indexOf(track)
                adapter.tracks.remove(track)
                adapter.notifyItemRemoved(index)
                val activity = adapter.context as AppCompatActivity
                val playlist = adapter.playlist
                // Request body: {"playlistId": ..., "trackIds": [...]}
                val body = JsonObject()
                val trackIds = JsonArray()
                val trackId = track.entityId
                // A track with no id still adds one entry, JSON null, so the array always has
                // exactly one element.
                trackIds.add(if (trackId == null) JsonNull.INSTANCE else JsonPrimitive(trackId))
                // Gson stores a null playlist or null id as JSON null rather than dropping the
                // key, so playlistId is always present in the body.
                body.addProperty("playlistId", playlist?.entityId)
                body.add("trackIds", trackIds)
                // The call runs on the io scheduler and delivers on the main thread, where
                // RemoveFromPlaylistHandler uses the activity; the row was already removed above,
                // so the list changes before the server answers.
                MusicApiClient.instance.service.removeTrackFromPlaylist(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RemoveFromPlaylistHandler(activity), LoggingErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())

                return
            }
            2 -> {
                val adapter = owner as TrackListAdapter
                val track = item as Track
                // No schedulers are set here, so the threads used depend on the stream addFavorite
                // returns; kind 3 follows the same shape for removal.
                MusicRepository.getInstance().addFavorite(track)
                    .subscribe(AddFavoriteConsumer<Any>(adapter, track), ErrorLogConsumer, Functions.EMPTY_ACTION)

                return
            }
            3 -> {
                val adapter = owner as TrackListAdapter
                val track = item as Track
                MusicRepository.getInstance().removeFavorite(track)
                    .subscribe(RemoveFavoriteConsumer<Any>(adapter, track), ErrorLogConsumerAlt, Functions.EMPTY_ACTION)

                return
            }
            4 -> {
                val adapter = owner as TrackListAdapter
                // Only this kind accepts a null item; in that case nothing is queued and no
                // snackbar appears.
                val track = item as Track?
                if (track != null) {
                    // Queue the track right after the one currently playing
                    if (!PlaybackQueue.queue.contains(track)) {
                        // With queueIndex 2, the track goes to position 3 and later tracks shift
                        // up by one.
                        PlaybackQueue.queue.add(PlaybackQueue.queueIndex + 1, track)
                    }
                    // The snackbar appears even when the track was already in the queue and
                    // nothing was inserted.
                    with(AppUtils) { adapter.context.showSnackbar(R.string.msg_add_next_in_queue) }
                }

                return
            }
            5 -> {
                (owner as TrackListAdapter).downloadTrack(item as Track)

                return
            }
            6 -> {
                (owner as TrackListAdapter).removeTrack(item as Track)

                return
            }
            7 -> {
                // Navigation happens only when the tapped row shows (sheet rows carry no binding). Otherwise the click is
                // ignored.
                if (view.isShown) {
                    ItemNavigator.navigateTo((item as Track).album, (owner as TrackListAdapter).navController)
                }

                return
            }
            8 -> {
                // Same visibility guard as kind 7, but navigating to the track's artist.
                if (view.isShown) {
                    ItemNavigator.navigateTo((item as Track).artist, (owner as TrackListAdapter).navController)
                }

                return
            }
        }
        // Any kind outside 0 to 8 skips every branch and ends here with a NullPointerException.
        throw NullPointerException()
    }
}
