/*
 * Passes each non-null track to the fragment's toggleFavorite and ignores null emissions.
 */
package app.player

import androidx.lifecycle.Observer
import app.model.Track

class TrackObserver(private val owner: MusicPlayerFragment) :
    Observer<Track?> {

    override fun onChanged(value: Track?) {
        if (value != null){
            owner.toggleFavorite(value)
        }
    }
}
