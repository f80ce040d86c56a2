package com.evderen.muzikna.player

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The device's audio output under Robolectric, playing at real speed by the test clock: Robolectric's own
 * AudioTrack counts every written frame as played at once, so a whole track would end within moments.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var since = -1L

    private fun played() = playedMs + if (since < 0) 0 else SystemClock.uptimeMillis() - since

    @Implementation override fun play() { super.play(); if (since < 0) since = SystemClock.uptimeMillis() }
    @Implementation fun pause() { playedMs = played(); since = -1 }
    @Implementation override fun flush() { super.flush(); playedMs = 0; if (since >= 0) since = SystemClock.uptimeMillis() }
    @Implementation override fun getPlaybackHeadPosition(): Int =
        minOf(super.getPlaybackHeadPosition().toLong(), played() * track.sampleRate / 1000).toInt()
}
