package app.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.Player
import com.evderen.muzikna.helpers.player.MusicService

/**
 * Receives all actions relating to headset plugs
 *
 */
class HeadsetPlugReceiver
/**
 * Create a new receiver for headset plug and unplugs.
 *
 */(private val service: MusicService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Skips the sticky broadcast replayed at registration, so registering alone neither
        // resumes playback nor notifies volume.
        if (!isInitialStickyBroadcast) {
            // Resumes only while buffering or ready, and only when the plug "state" extra is 1. A
            // missing extra reads as -1.
            if (service.player != null && (service.player!!.playbackState == Player.STATE_BUFFERING || service.player?.playbackState == Player.STATE_READY)
                    && Intent.ACTION_HEADSET_PLUG == intent.action && intent.getIntExtra("state", -1) == 1) {
                // headset just plugged in
                service.playbackController?.resumeIfAllowed()
            }

            /* --------          volume observers            -------- */
            service.volumeObserver!!.apply {
                // Makes the observer send its intent once even if the muted state is unchanged.
                forceNotify = true
                onChange(true)
            }
        }
    }


}
