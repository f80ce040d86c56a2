/*
 * Applies a loaded artist to the view model. It stores the response and the latest release, fills
 * each section list from the artist, signals the lists' observers, and then tells the navigator to
 * show content. A null artist updates every list from an empty ArrayList, and a list whose
 * LiveData holds null is skipped.
 */
package app.artist.sections

import app.extensions.updateItems
import app.model.Artist
import app.model.BaseResource
import app.onesignal.util.AppUtils.notifyObserver

class OnArtistResponse(private val viewModel: ArtistViewModel) : (BaseResource<Artist>) -> Unit {
    override fun invoke(resource: BaseResource<Artist>) {
        // Set at once like the values below (invoke runs on the main thread), so that
        // showContent reads this response's bio.
        viewModel.artistResponse.value = resource

        val artist = resource.data

        viewModel.latestRelease.value = artist?.latestRelease

        // Mutates each album in place so it points back at the artist before the albums list is
        // updated; the mapped result is discarded.
        artist?.albums?.map { item ->
            item.apply {
                this.artist = artist
            }
        }

        viewModel.albums.value?.let {
            it.updateItems(artist?.albums ?: ArrayList())
        }
        viewModel.playlists.value?.let {
            it.updateItems(artist?.playlists ?: ArrayList())
        }
        // The artist's contributions fill latestReleases; they have no list of their own.
        viewModel.latestReleases.value?.let {
            it.updateItems(artist?.contributions ?: ArrayList())
        }
        viewModel.tracks.value?.let {
            it.updateItems(artist?.tracks ?: ArrayList())
        }
        viewModel.relatedArtists.value?.let {
            it.updateItems(artist?.relatedArtists ?: ArrayList())
        }

        viewModel.albums.notifyObserver()
        viewModel.playlists.notifyObserver()
        viewModel.latestReleases.notifyObserver()
        viewModel.tracks.notifyObserver()
        viewModel.relatedArtists.notifyObserver()

        // Called last, after the response and every list are set, so the view reads this
        // response's data.
        viewModel.navigator.showContent()
    }
}
