/*
 * Screen callbacks AlbumViewModel drives: item clicks, messages, retry prompts, shuffle play,
 * download and deletion.
 */
package app.album

import app.artist.sections.ItemListener
import app.model.Album

interface AlbumViewModelListener : ItemListener {
    fun showMessage(messageId: Int)
    fun showDownloadRetryOptions()
    fun shufflePlay()
    fun deleteAlbum(album: Album)
    fun downloadAlbum(album: Album)
}
