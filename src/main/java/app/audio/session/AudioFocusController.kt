/*
 * Drives the service's player through audio focus. play and resumeIfAllowed request focus, and
 * only a granted request starts the player, posts the sticky playing events, refreshes the
 * notification and registers the noisy receiver. pause, stop and dismiss all call halt, which
 * undoes those steps, and focus loss reaches halt through pause. paused blocks resumeIfAllowed,
 * and wasPlaying decides whether a later focus gain restarts playback. The controller is itself
 * the focus listener, so onAudioFocusChange feeds back into the same methods.
 */
package app.audio.session

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.content.IntentFilter
import android.os.Build
import app.player.receiver.NoisyReceiver
import com.google.android.exoplayer2.C
import com.evderen.muzikna.helpers.player.MusicService
import org.greenrobot.eventbus.EventBus

/**
 * Coordinates audio focus acquisition, loss handling and noisy audio
 * events for [MusicService].
 */
class AudioFocusController(val service: MusicService) : PlaybackControl {

    val audioManager: AudioManager =
        service.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Matches the broadcast sent when audio output is about to change, for example when headphones
     * are unplugged. The receiver is registered only after focus is granted and is removed in
     * halt.
     */
    val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    val noisyReceiver = NoisyReceiver()

    /**
     * Built once and reused, so request and abandon use the same object. Because delayed gain is
     * accepted, a request may answer delayed, and playback then starts only from a later
     * AUDIOFOCUS_GAIN callback. It is null below API 26.
     */
    val focusRequest: AudioFocusRequest? by lazy {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
            else -> null
        }
    }

    /**
     * Set by pause, which includes focus loss, and cleared by play.
     */
    var paused = false
    /**
     * Read on AUDIOFOCUS_GAIN, where true restarts playback.
     */
    var wasPlaying = true

    // region: playback controls
    override fun play() {
        wasPlaying = true
        paused = false
        requestFocusAndResume()
    }

    /**
     * The player must not already be set to play, and a null player passes this check. The music
     * stream volume must also be above zero, so at volume 0 playback stays stopped.
     */
    override fun resumeIfAllowed() {
        val shouldResume =
            !paused && (service.player?.playWhenReady != true) &&
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0
        if (shouldResume) {
            // Cleared so that a later focus gain does not call play on its own.
            wasPlaying = false
            requestFocusAndResume()
        }
    }

    override fun pause() {
        paused = true
        halt()
        service.stopForeground(false) // keep notification visible
    }

    override fun stop() {
        pause()
        service.notificationManager?.cancel(12358)
        service.stopForeground(true)
        // Abandoning matches how focus was requested: the lazily built request on API 26 and up,
        // and this listener on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    override fun dismiss() {
        halt()
    }

    override fun togglePlayback() {
        val player = service.player ?: return
        if (player.playWhenReady) {
            wasPlaying = false
            pause()
        } else {
            play()
        }
    }
    //endregion

    //region: focus internals
    fun halt() {
        // A null token removes every pending callback and message on the service handler.
        service.handler?.removeCallbacksAndMessages(null)
        service.player?.playWhenReady = false
        EventBus.getDefault().postSticky(ServiceIntents.NotificationEvent(false))
        EventBus.getDefault().postSticky(ServiceIntents.ResetEvent())
        service.updateNotification()
        try {
            // Unregistering a receiver that is not registered throws. This happens when halt runs
            // without a granted request before it, for example on a second pause.
            service.applicationContext?.unregisterReceiver(noisyReceiver)
        } catch (_: Exception) {
            // Receiver was not registered.
        }
    }

    fun requestFocusAndResume() {
        val result =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up the result can also be failed or delayed. A delayed grant
                // arrives later through onAudioFocusChange.
                focusRequest?.let { audioManager.requestAudioFocus(it) }
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // A player left in an error state is prepared again before it is set to play.
            if (service.player?.playerError != null) service.player?.prepare()
            service.player?.playWhenReady = true
            EventBus.getDefault().postSticky(ServiceIntents.NotificationEvent(true))
            EventBus.getDefault().postSticky(ServiceIntents.ResetEvent())
            service.updateNotification()
            service.applicationContext?.registerReceiver(noisyReceiver, noisyFilter)
        }
    }
    //endregion

    // region: system callbacks
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> pause()
            // Restarts only when wasPlaying is true, and restores full volume after play.
            AudioManager.AUDIOFOCUS_GAIN -> if (wasPlaying) {
                play()
                service.player?.volume = 1f
            }
            // Ducking is handled like a loss: the player pauses and its volume drops to 0.1, which
            // the gain branch resets to 1.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                pause()
                service.player?.volume = 0.1f
            }
        }
    }
    //endregion
}
