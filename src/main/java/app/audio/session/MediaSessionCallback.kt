/*
 * Sends media session play and pause to the service's playback controller and sends skips to the
 * service, then runs the base callback. With a null service or controller only the base callback
 * runs, and stop does nothing more.
 */
package app.audio.session

import android.support.v4.media.session.MediaSessionCompat
import com.evderen.muzikna.helpers.player.MusicService

/**
 * Bridges MediaSessionCompat events to [MusicService] playback control.
 */
class MediaSessionCallback(val service: MusicService?) : MediaSessionCompat.Callback() {

    override fun onPlay() {
        service?.playbackController?.play()
        super.onPlay()
    }

    override fun onPause() {
        service?.playbackController?.pause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSkipToNext() {
        service?.skipToNext()
        super.onSkipToNext()
    }

    override fun onSkipToPrevious() {
        service?.skipToPrevious()
        super.onSkipToPrevious()
    }

}
