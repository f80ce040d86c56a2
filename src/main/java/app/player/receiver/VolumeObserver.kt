/*
 * Watches content changes and tells the player service to pause when the music stream volume drops
 * to zero and to play when it rises again. The last muted state is kept, so only a transition
 * sends a command, unless forceNotify requests one regardless.
 */
package app.player.receiver

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import app.audio.session.ServiceIntents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.logger.Logger

class VolumeObserver constructor
(
        private val context: Context,
        handler: Handler?
) : ContentObserver(handler) {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Declared after audioManager, so the initial read uses an initialized manager.
    private var muted = isMuted
    var forceNotify = false

    private val isMuted: Boolean
        get() {
            try {
                return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger.e(e.message ?: "")

            }

            // Any failure to read the volume is recorded and treated as not muted.
            return false
        }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val cm = isMuted
        if (muted != cm || forceNotify) {
            muted = cm
            forceNotify = false
            ServiceIntents.startPlayerService(context, if (cm)
                "ACTION_PAUSE_UNINTENTIONALLY"
            else
                "ACTION_PLAY_UNINTENTIONALLY", null)
        }
    }

}
