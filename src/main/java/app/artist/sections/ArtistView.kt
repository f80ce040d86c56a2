/*
 * Callbacks the artist screen receives to show the artist, its content, track results and artist
 * info.
 */
package app.artist.sections

import app.model.Artist
import app.model.TrackBundle

interface ArtistView : ItemListener {
    fun showArtist(artist: Artist)
    fun showContent()
    fun refreshArtist()
    fun showResults(trackBundle: TrackBundle?)
    fun showArtistInfo(artist: Artist)
}
