package app.player

import app.model.Artist
import app.model.Track

/**
 * Player actions: toggling playback, changing track, and changing mode by artist.
 */
interface PlayerActionHandler {
    fun onPlaybackToggled()
    fun onTrackChanged(track: Track)
    fun onModeChanged(artist: Artist)
}
