/*
 * Maps a track to its artist, the first step in collecting a track list's artists.
 */
package app.ui.base2

import app.model.Artist
import app.model.Track
import io.reactivex.functions.Function

object TrackIdMapper : Function<Track, Artist> {

    override fun apply(t: Track): Artist {
        return t.artist
    }

}
