package app.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.actions.ExpandState

/**
 * Restores a collapsed player: once the player's view exists, the layout jumps to its collapsed
 * (end) state.
 */
class PlayerLayoutObserver(private val fragment: MusicPlayerFragment) : Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        if (value == null) return
        fragment.playerLayout.progress = 1f
        fragment.playerLayout.expandableState = ExpandState.COLLAPSED
    }
}
