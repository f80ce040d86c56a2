/*
 * Callback contract for toggling playback, changing track mode and selecting artists.
 */
package app.player

import app.model.Artist
import app.model.Track

interface PlayerActionHandler {
    fun onPlaybackToggled()
    fun onModeChanged(track: Track)
    fun onArtistSelected(artist: Artist?)
}
