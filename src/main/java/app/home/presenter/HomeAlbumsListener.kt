/*
 * Callbacks by which home sections open album, artist or playlist pages or bind an item's view.
 */
package app.home.presenter

import app.api.AlbumPageApi
import app.api.ArtistPageApi
import app.api.ItemBindingListener
import app.api.TrackPageApi

interface HomeAlbumsListener:ItemBindingListener  {
    fun showAlbums(iAlbumsGetter: AlbumPageApi)
    fun showArtists(iArtistsGetter: ArtistPageApi)
    fun showPlaylists(iPlaylistsGetter: TrackPageApi)
}
