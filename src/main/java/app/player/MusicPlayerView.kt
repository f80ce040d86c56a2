package app.player

import app.model.Artist
import app.model.Track
import app.ui.base2.MessageListener

/**
 * View contract for the player screen; message display comes from MessageListener.
 */
interface MusicPlayerView : MessageListener {

    fun showLoading()
    fun hideLoading()
    fun showNowPlaying(track: Track)
    fun showError()
    fun showEmptyState()
    fun onModeChanged(artist: Artist)
    fun onTrackChanged(track: Track)
}
