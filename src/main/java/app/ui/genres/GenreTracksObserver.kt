/*
 * Consumer for a loaded TrackBundle. It wraps the tracks in a Playlist that carries the current
 * genre's small picture, name and entityId. It then navigates to the playlist destination, passing
 * that playlist and its title as serializable arguments, and finally hides the loading view.
 */
package app.ui.genres

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.model.Playlist
import app.model.TrackBundle
import com.evderen.muzikna.ui.genres.GenreFragment
import io.reactivex.functions.Consumer

internal class GenreTracksObserver<T>(private val fragment: GenreFragment) : Consumer<T> {
    override fun accept(t: T) {
        val tracks = t as TrackBundle
        // Every genre access uses !!, so the genre must be set before tracks arrive.
        val genrePlaylist = Playlist().apply {
            pictureSmall = fragment.genre!!.pictureSmall
            title = fragment.genre!!.name
            setTracks(tracks.tracks)
            setId(fragment.genre!!.entityId)
        }
        val args = Bundle()
        args.putSerializable("PLAYLIST", genrePlaylist)
        args.putSerializable("title", genrePlaylist.getTitle())
        NavHostFragment.findNavController(fragment)
            .navigate(com.evderen.muzikna.R.id.navigation_graph_palylist, args, null, null)
        // The loading view is hidden only after navigation has been requested; if mainActivity is
        // null, it is skipped.
        fragment.mainActivity?.hideLoadingView()
    }
}
