/*
 * Holds the playlist screen's state: the playlist copied from the arguments map, its tracks and
 * saved view states.
 */
package app.playlist

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.model.Playlist
import app.model.Track

class PlayListViewModel(map: Map<String, Any?>): ViewModel() {
    /**
     * Null when the "PLAYLIST" entry is missing or not a Playlist.
     */
    var playList = (map["PLAYLIST"] as? Playlist)?.let { Playlist(it) }
    val tracks = arrayListOf<Track>()
    var savedStates: Map<Int, Parcelable>? = null

}
