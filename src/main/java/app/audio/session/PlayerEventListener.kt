/*
 * Handles player callbacks for MusicService. State changes post a sticky BufferingEvent on
 * EventBus. A ready player that should play tells the service, and an ended track moves on through
 * skipToNextOrRestart. Source errors over HTTP pause or skip with a toast, file errors rebuild the
 * player, and other error types show a generic toast. skipToNextOrRestart reads the stored repeat
 * state from AppPreferences and moves PlaybackQueue.queueIndex, then asks the service to play,
 * seek or pause. The remaining callbacks defer to the interface defaults or do nothing.
 */
package app.audio.session

import android.widget.Toast
import app.cache.storage.impl.AppPreferences
import app.model.Track
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.customview.ToggleRepeatButton
import com.evderen.muzikna.helpers.player.MusicService
import org.greenrobot.eventbus.EventBus

class PlayerEventListener(var service: MusicService) : Player.EventListener {

	/**
	 * Kept so that a new error toast cancels the previous one instead of stacking on top of it.
	 */
	var lastToast: Toast? = null

	override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
		when (playbackState) {
			// Sticky, so a subscriber that registers later still receives the latest buffering
			// state.
			Player.STATE_BUFFERING -> EventBus.getDefault().postSticky(ServiceIntents.BufferingEvent(true))
			Player.STATE_READY -> {
				EventBus.getDefault().postSticky(ServiceIntents.BufferingEvent(false))
				if (playWhenReady) {
					service.onPlayerReady()
					service.onPlaybackStarted()
				}
			}
			Player.STATE_ENDED -> {
				EventBus.getDefault().postSticky(ServiceIntents.BufferingEvent(false))
				// Advances only if the player was meant to keep playing.
				if (playWhenReady) skipToNextOrRestart()
			}
		}
	}

	override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
		super.onPlayWhenReadyChanged(playWhenReady, reason)
	}

	override fun onPlaybackStateChanged(state: Int) {
		super.onPlaybackStateChanged(state)
	}

	override fun onIsPlayingChanged(isPlaying: Boolean) {
		super.onIsPlayingChanged(isPlaying)
	}

	override fun onRepeatModeChanged(repeatMode: Int) {

	}

	override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
	}

	override fun onIsLoadingChanged(isLoading: Boolean) {
		super.onIsLoadingChanged(isLoading)
	}

	override fun onPlayerError(error: ExoPlaybackException) {
		// Errors are ignored while an existing player is not set to play; a null player still goes
		// on to the handling below.
		if (service.player !== null && !service.player !!.playWhenReady) return

		lastToast ?. cancel()

		if (error.type == ExoPlaybackException.TYPE_SOURCE) {
			val src = error.sourceException
			if (src is HttpDataSource.HttpDataSourceException) {
				lastToast = Toast.makeText(
					service.applicationContext,
					service.getString(when {
							// A stored repeat state of 2 pauses playback rather than skipping.
							AppPreferences.instance.repeatState == 2 -> {
									service.playbackController !!.pause()
									R.string.track_paused_cant_reach_server_error
							}
							PlaybackQueue.queue.size == 1 -> {
									//only one track in queue
									service.playbackController !!.pause()
									R.string.track_paused_cant_reach_server_error
							} else -> {
									// The skip runs while the message is being chosen, before the
									// toast is built.
									skipToNextOrRestart()
									R.string.track_skipped_cant_reach_server_error
							}
					}),
					Toast.LENGTH_SHORT
				)
				lastToast !!.show()
			} else if (src is FileDataSource.FileDataSourceException) {
				// A local file read failure rebuilds the player and shows no toast.
				service.initializePlayer()
			}
		} else {
			lastToast = Toast.makeText(
				service,
				service.getString(R.string.unexpected_error),
				Toast.LENGTH_SHORT
			)
			lastToast !!.show()
		}
	}

	override fun onTimelineChanged(timeline: Timeline, reason: Int) {
		super.onTimelineChanged(timeline, reason)
	}

	override fun onTimelineChanged(timeline: Timeline, manifest: Any ?, reason: Int) {

	}

	override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

	}

	override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
		super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
	}

	override fun onMediaItemTransition(mediaItem: MediaItem ?, reason: Int) {
		super.onMediaItemTransition(mediaItem, reason)
	}

	override fun onStaticMetadataChanged(trackMetadata: MutableList<Metadata>) {
		super.onStaticMetadataChanged(trackMetadata)
	}

	override fun onSeekProcessed() {

	}

	override fun onPositionDiscontinuity(reason: Int) {

	}

	override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

	}

	override fun onEvents(player: Player, events: Player.Events): Unit {
		super.onEvents(player, events)
	}

	override fun onLoadingChanged(isLoading: Boolean) {

	}

	fun skipToNextOrRestart() {
		val currentTrack = PlaybackQueue.currentTrack()
		// The stored integer indexes RepeatState.values(), so it must lie inside the enum's range
		// or this line throws.
		val state = ToggleRepeatButton.RepeatState.values()[AppPreferences.instance.repeatState]
		val previousIndex = PlaybackQueue.queueIndex
		// REPEAT_ONE keeps the index; REPEAT_OFF stops at the end of the queue
		PlaybackQueue.queueIndex += if (state == ToggleRepeatButton.RepeatState.REPEAT_ONE) 0 else 1
		// Example with a queue of 3 and index 2: REPEAT_ONE keeps 2. REPEAT_OFF reaches 3, which
		// is at least 3, so the index returns to 2 and track is null. Any other state wraps 3 % 3
		// to 0, which is the first track.
		val track: Track? = if (state == ToggleRepeatButton.RepeatState.REPEAT_OFF && PlaybackQueue.queue.size <= PlaybackQueue.queueIndex) {
			PlaybackQueue.queueIndex = previousIndex
			null
		} else {
			PlaybackQueue.queueIndex %= PlaybackQueue.queue.size
			PlaybackQueue.queue.getOrNull(PlaybackQueue.queueIndex)
		}
		if (track != null && currentTrack != null) {
			// If the next track is the same entity, as with REPEAT_ONE or a single-track wrap,
			// playback only seeks to the start instead of reloading.
			if (currentTrack.entityId == track.entityId) service.player ?. seekTo(0)
			else service.playCurrentTrack()
		} else {
			// With no next track, listen reporting and elapsed time are reset and playback pauses
			// at the start, with the index left on the last track.
			service.listenReported = false
			service.elapsedMs = 0
			service.player ?. seekTo(0)
			service.playbackController !!.pause()
		}
	}
}
