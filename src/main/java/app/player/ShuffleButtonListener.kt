/*
 * Responds to shuffle button changes. Each callback saves the new state in app preferences first
 * and then applies the same state to the playback queue.
 */
package app.player

import app.audio.session.PlaybackQueue
import app.cache.storage.impl.AppPreferences
import com.evderen.muzikna.helpers.customview.ShuffleButton

class ShuffleButtonListener : ShuffleButton.ShuffleStatesListener {

    override fun onShuffleOn() {
        val newState = ShuffleButton.ShuffleState.SHUFFLE_ON
        AppPreferences.instance.setShuffleState(newState)
        PlaybackQueue.applyShuffleMode(newState)
    }

    override fun onShuffleOff() {
        val newState = ShuffleButton.ShuffleState.SHUFFLE_OFF
        AppPreferences.instance.setShuffleState(newState)
        PlaybackQueue.applyShuffleMode(newState)
    }
}
