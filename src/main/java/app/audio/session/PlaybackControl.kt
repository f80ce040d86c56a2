package app.audio.session

import android.media.AudioManager

/**
 * Playback controls used by [MediaSessionCallback]; implementations also
 * receive audio focus changes.
 */
interface PlaybackControl : AudioManager.OnAudioFocusChangeListener {
    fun play()
    fun pause()
    /**
     * Resumes only when not paused by the user, not already playing, and the music volume is above
     * zero.
     */
    fun resumeIfAllowed()
    fun stop()
    fun dismiss()
    fun togglePlayback()
}
