/*
 * Answers the media session connector's queue hooks. Skip previous and skip next go to the
 * service, and every other hook is a no-op or returns a fixed value.
 */
package app.audio.session

import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.evderen.muzikna.helpers.player.MusicService

/**
 * QueueNavigator for [MediaSessionConnector] that forwards previous/next to
 * [MusicService] and advertises previous, next and skip-to-queue-item.
 */
class QueueNavigatorImpl(var service: MusicService) : MediaSessionConnector.QueueNavigator {
    override fun onSkipToNext(player: Player, controlDispatcher: ControlDispatcher) {
        service.skipToNext()
    }

    /**
     * Returns false for every command, so none counts as handled here.
     */
    override fun onCommand(
        player: Player,
        controlDispatcher: ControlDispatcher,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean = false

    override fun onSkipToPrevious(player: Player, controlDispatcher: ControlDispatcher) {
        service.skipToPrevious()
    }

    /**
     * Always reports item id 0, whatever item the player is on.
     */
    override fun getActiveQueueItemId(player: Player?): Long = 0L

    override fun onCurrentWindowIndexChanged(player: Player) = Unit

    /**
     * Selecting a queue item does nothing here.
     */
    override fun onSkipToQueueItem(player: Player, controlDispatcher: ControlDispatcher, id: Long) = Unit

    override fun onTimelineChanged(player: Player) = Unit

    /**
     * Combines the three action flags into one bit mask with or.
     */
    override fun getSupportedQueueNavigatorActions(player: Player): Long =
        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
}
