// Stand-in for ExoPlayer's media-session extension (com.google.android.exoplayer:extension-mediasession),
// which no registry serves for the 2.14.2 core used here. Only the members the app calls; own code.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

/** Connects a {@link MediaSessionCompat} to a {@link Player}: session commands go to the player, player state to the session. */
public final class MediaSessionConnector {

    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    public interface QueueNavigator {
        long getSupportedQueueNavigatorActions(Player player);
        void onTimelineChanged(Player player);
        void onCurrentWindowIndexChanged(Player player);
        long getActiveQueueItemId(@Nullable Player player);
        void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher);
        void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long id);
        void onSkipToNext(Player player, ControlDispatcher controlDispatcher);
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, @Nullable Bundle extras, @Nullable ResultReceiver cb);
    }

    public final MediaSessionCompat mediaSession;
    @Nullable private Player player;
    @Nullable private MediaMetadataProvider metadataProvider;
    @Nullable private QueueNavigator queueNavigator;
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (queueNavigator != null) {
                if (events.contains(Player.EVENT_TIMELINE_CHANGED)) queueNavigator.onTimelineChanged(player);
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) queueNavigator.onCurrentWindowIndexChanged(player);
            }
            invalidateMediaSession();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback());
    }

    /**
     * Unlike the library, this stub does not check that the player uses the connector's looper.
     */
    public void setPlayer(@Nullable Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        invalidateMediaSession();
    }

    public void setControlDispatcher(@Nullable ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
    }

    public void setMediaMetadataProvider(@Nullable MediaMetadataProvider provider) {
        metadataProvider = provider;
        invalidateMediaSession();
    }

    public void setQueueNavigator(@Nullable QueueNavigator navigator) {
        queueNavigator = navigator;
    }

    private void invalidateMediaSession() {
        Player p = player;
        if (p == null) {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 0).build());
            return;
        }
        int state;
        switch (p.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = p.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_READY:
                state = p.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                state = p.getPlayerError() != null ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_NONE;
        }
        // These base actions leave out ACTION_SET_REPEAT_MODE and ACTION_SET_SHUFFLE_MODE, which
        // the library's connector advertises.
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;
        if (controlDispatcher.isRewindEnabled()) actions |= PlaybackStateCompat.ACTION_REWIND;
        if (controlDispatcher.isFastForwardEnabled()) actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(p);
            builder.setActiveQueueItemId(queueNavigator.getActiveQueueItemId(p));
        }
        float speed = state == PlaybackStateCompat.STATE_PLAYING ? p.getPlaybackParameters().speed : 0f;
        mediaSession.setPlaybackState(builder.setActions(actions).setBufferedPosition(p.getBufferedPosition())
                .setState(state, p.getCurrentPosition(), speed).build());
        // With no provider set, this stub sets no metadata, whereas the library's connector starts
        // with a default provider built from the session's controller.
        if (metadataProvider != null) mediaSession.setMetadata(metadataProvider.getMetadata(p));
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            // This callback dispatches each command without checking the advertised actions,
            // unlike the library, which ignores commands whose action is not enabled.
            if (player == null) return;
            if (player.getPlaybackState() == Player.STATE_IDLE) controlDispatcher.dispatchPrepare(player);
            else if (player.getPlaybackState() == Player.STATE_ENDED)
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), 0);
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (player != null) controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (player != null) controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
        }

        @Override
        public void onStop() {
            if (player != null) controlDispatcher.dispatchStop(player, false);
        }

        @Override
        public void onRewind() {
            if (player != null) controlDispatcher.dispatchRewind(player);
        }

        @Override
        public void onFastForward() {
            if (player != null) controlDispatcher.dispatchFastForward(player);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            if (player != null) controlDispatcher.dispatchSetRepeatMode(player, repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE
                    ? Player.REPEAT_MODE_ONE : repeatMode == PlaybackStateCompat.REPEAT_MODE_NONE ? Player.REPEAT_MODE_OFF : Player.REPEAT_MODE_ALL);
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            if (player != null) controlDispatcher.dispatchSetShuffleModeEnabled(player,
                    shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL || shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_GROUP);
        }

        @Override
        public void onSkipToNext() {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToNext(player, controlDispatcher);
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToPrevious(player, controlDispatcher);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToQueueItem(player, controlDispatcher, id);
        }

        @Override
        public void onCommand(String command, @Nullable Bundle extras, @Nullable ResultReceiver cb) {
            if (player != null && queueNavigator != null) queueNavigator.onCommand(player, controlDispatcher, command, extras, cb);
        }
    }
}
