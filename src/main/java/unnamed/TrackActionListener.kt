package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.actions.LoggingErrorHandler
import app.ui.actions.RemoveFromPlaylistHandler
import app.client.core.actions.navigation.ItemNavigator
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
import c.h.d.n_2
import c.h.d.r_2
import c.h.d.s_2
import c.h.d.u_2
import com.evderen.muzikna.R

/**
 * One click listener serving nine track actions picked by kind (0 to 8). Every branch casts owner
 * to TrackListAdapter and item to Track, so other types throw ClassCastException.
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
                // The index is read before removal because notifyItemRemoved needs the position
                // the track held.
                val index = adapter.tracks.indexOf(track)
                adapter.tracks.remove(track)
                adapter.notifyItemRemoved(index)
                val activity = adapter.context as AppCompatActivity
                val playlist = adapter.playlist
                // Request body: {"playlistId": ..., "trackIds": [...]}
                val body = s_2()
                val trackIds = n_2()
                val trackId = track.id
                // A track with no id still adds one entry, r_2.a, so the array always has exactly
                // one element.
                trackIds.f.add(if (trackId == null) r_2.a else u_2(trackId))
                body.j("playlistId", playlist.id)
                body.a.put("trackIds", trackIds)
                MusicApiClient.api.removeTracksFromPlaylist(body).s(q.a.y.a_2.c_4).p(q.a.t.a.a_2.a())
                    .q(RemoveFromPlaylistHandler(activity), LoggingErrorHandler.INSTANCE, q.a.w.b.a_2.c_4, q.a.w.b.a_2.d)

                return
            }
            2 -> {
                val adapter = owner as TrackListAdapter
                val track = item as Track
                MusicRepository.addFavorite(track)
                    .q(AddFavoriteConsumer(adapter, track), ErrorLogConsumer.INSTANCE, q.a.w.b.a_2.c_4, q.a.w.b.a_2.d)

                return
            }
            3 -> {
                val adapter = owner as TrackListAdapter
                val track = item as Track
                MusicRepository.removeFavorite(track)
                    .q(RemoveFavoriteConsumer(adapter, track), ErrorLogConsumerAlt.INSTANCE, q.a.w.b.a_2.c_4, q.a.w.b.a_2.d)

                return
            }
            4 -> {
                val adapter = owner as TrackListAdapter
                // A null item makes this branch do nothing, with no toast.
                val track = item as Track?
                if (track != null) {
                    // Queue the track right after the one currently playing
                    if (!PlaybackQueue.tracks.contains(track)) {
                        // With currentIndex 2, the track goes to position 3 and later tracks shift
                        // up by one.
                        PlaybackQueue.tracks.add(PlaybackQueue.currentIndex + 1, track)
                    }
                    AppUtils.showToast(adapter.context, R.string.msg_add_next_in_queue)
                }

                return
            }
            5 -> {
                TrackListAdapter.selectTrack(owner as TrackListAdapter, item as Track)

                return
            }
            6 -> {
                (owner as TrackListAdapter).openTrackOptions(item as Track)

                return
            }
            7 -> {
                // Navigation happens only when l.n.e.c(view) is non-null. Otherwise the click is
                // ignored.
                if (l.n.e.c(view) != null) {
                    ItemNavigator.navigateTo((item as Track).album, (owner as TrackListAdapter).navController)
                }

                return
            }
            8 -> {
                if (l.n.e.c(view) != null) {
                    ItemNavigator.navigateTo((item as Track).artist, (owner as TrackListAdapter).navController)
                }

                return
            }
        }
        // Any kind outside 0 to 8 ends here and throws.
        throw NullPointerException()
    }
}
