/*
 * Decides how transport commands reach the player. Previous and next go to the service, rewind
 * seeks to the start, and seek, prepare and play/pause act on the player directly. Fast-forward,
 * shuffle, speed, repeat and stop return false, meaning they were not dispatched.
 */
package app.audio.session

import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.evderen.muzikna.helpers.player.MusicService

/**
 * ControlDispatcher that sends previous/next to
 * [MusicService.skipToPrevious]/[MusicService.skipToNext] and handles only
 * rewind, seeking, prepare and play/pause on the player itself.
 */
class ServiceControlDispatcher(val service: MusicService) : ControlDispatcher {
    /**
     * Rewind always jumps to position 0 rather than stepping back by an amount.
     */
    override fun dispatchRewind(player: Player): Boolean {
        player.seekTo(0L)
        return true
    }

    override fun dispatchFastForward(player: Player): Boolean = false

    override fun dispatchPrevious(player: Player): Boolean {
        service.skipToPrevious()
        return true
    }

    override fun dispatchNext(player: Player): Boolean {
        service.skipToNext()
        return true
    }

    override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean = false

    override fun dispatchSetPlaybackParameters(player: Player, playbackParameters: PlaybackParameters): Boolean = false

    override fun dispatchPrepare(player: Player): Boolean {
        player.prepare()
        return true
    }

    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        player.playWhenReady = playWhenReady
        return true
    }

    override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean = false

    override fun isRewindEnabled(): Boolean = true

    override fun isFastForwardEnabled(): Boolean = false

    /**
     * The window index is ignored, so the seek stays in the current item. For example, index 2
     * with 5000 ms seeks to 5 s of the current item.
     */
    override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        player.seekTo(positionMs)
        return true
    }

    override fun dispatchStop(player: Player, reset: Boolean): Boolean = false
}
