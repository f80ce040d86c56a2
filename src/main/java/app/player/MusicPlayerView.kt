package app.player

import app.model.Artist
import app.model.Track
import app.ui.base2.MessageListener

/**
 * View contract for the player screen; message display comes from MessageListener. Clicks of the
 * player layout (PlayerBarBinding): artwork -> onArtworkClick (expand), title -> onModeChanged (go
 * to artist), previous -> onTrackChanged, play/pause animation -> showError, next ->
 * showNowPlaying, menu -> showLoading (add to playlist), like -> showEmptyState (favourite).
 */
interface MusicPlayerView : MessageListener {

    fun showLoading()
    fun hideLoading()
    fun showNowPlaying(track: Track)
    fun showError()
    fun showEmptyState()
    fun onModeChanged(artist: Artist)
    fun onTrackChanged(track: Track)
    fun onArtworkClick()
}
