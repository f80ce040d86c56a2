package app.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.audio.session.ServiceIntents

/**
 * Halts the player when audio is about to become noisy (headphones unplugged, Bluetooth output lost), without
 * the user-pause flag, so plugging the headset back in or a Bluetooth headset connecting resumes it.
 */
class NoisyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            ServiceIntents.startPlayerService(context, "ACTION_PAUSE_UNINTENTIONALLY", null)
        }
    }
}
