/*
 * Extends ItemListener with calls that ask a screen to show a track, album or artist page.
 */
package app.ui.base2

import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.artist.sections.ItemListener

interface FavoritesView : ItemListener {
    fun showTrack(trackPage: TrackPageApi)
    fun showAlbum(albumPage: AlbumPageApi)
    fun showArtist(artistPage: ArtistPageApi)
}
