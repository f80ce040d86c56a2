/*
 * Holds the shared play queue: originalQueue keeps the given order, queue is the order played, and
 * queueIndex points into queue.
 */
package app.audio.session

import app.model.Track
import com.evderen.muzikna.helpers.customview.ShuffleButton
import java.util.Collections

object PlaybackQueue {
	@JvmField
	var originalQueue: MutableList<Track> = mutableListOf()
	@JvmField
	var queue: MutableList<Track> = mutableListOf()
	@JvmField
	var queueIndex = 0
	@JvmField
	var lastMediaId = ""

	@JvmStatic
	fun currentTrack(): Track? = queue.getOrNull(queueIndex)

	@JvmStatic
	fun applyShuffleMode(shuffleType: ShuffleButton.ShuffleState) {
		// Branches on the enum ordinal, so it depends on declaration order: 0 shuffles a copy, 1
		// restores the original order, and any other value changes nothing.
		when (shuffleType.ordinal) {
			0 -> {
				queue = originalQueue.toMutableList()
				Collections.shuffle(queue)
				// Looks up the track at queueIndex in originalQueue and finds where it landed in
				// the shuffled copy; if it is absent, indexOf gives -1 and currentTrack returns
				// null.
				queueIndex = queue.indexOf(originalQueue.getOrNull(queueIndex))
			}
			1 -> {
				val currentTrack = queue.getOrNull(queueIndex)
				queueIndex = originalQueue.indexOf(currentTrack)
				// queue then refers to the same list object as originalQueue, not a copy.
				queue = originalQueue
			}
		}
	}
}
