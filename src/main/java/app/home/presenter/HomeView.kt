/*
 * Navigation contract the home view model drives: open album, artist or playlist pages, or play a
 * track list starting at a given position.
 */
package app.home.presenter

import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.TrackPageApi
import app.artist.sections.ItemListener
import app.model.Track

interface HomeView : ItemListener {
    fun showAlbums(iAlbumsGetter: AlbumPageApi)
    fun showArtists(iArtistsGetter: ArtistPageApi)
    fun showPlaylists(iPlaylistsGetter: TrackPageApi)
    fun showTracks(tracks: List<Track>, toPosition: Int)
}
