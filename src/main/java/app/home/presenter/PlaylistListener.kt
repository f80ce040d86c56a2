/*
 * Home playlist row callbacks: a click on a playlist, plus item binding.
 */
package app.home.presenter

import app.api.ItemBindingListener
import app.model.Playlist

interface PlaylistListener:ItemBindingListener{
    fun onPlaylistClick(playlist: Playlist)
}
