package app.ui.genres2

import app.model.BaseResource
import app.model.ResourceStatus
import app.model.SearchResult
import io.reactivex.functions.Consumer

/**
 * Consumer that handles success responses from the API for artists.
 *
 * This class takes a `ArtistsSelectorFragment` instance and handles the success responses
 * from the API. It updates the UI accordingly by setting the view status and updating the
 * items in the `ArtistsSelectorFragment`.
 *
 * @constructor Creates an instance of ArtistsSuccessConsumer with the given owner.
 */
class ArtistsSuccessConsumer(private val owner: ArtistsSelectorFragment) : Consumer<BaseResource<*>> {
    override fun accept(baseResource: BaseResource<*>) {
        // A null result gives an empty list rather than failing.
        val artistList = baseResource.data as SearchResult?
        val resource = ResourceStatus.SUCCESS
        owner.showStatus(resource)
        // Resets the count that loadArtists uses as its start position.
        owner.lastItemCount = 0
        owner.items.clear()
        owner.items.addAll(artistList?.artists ?: emptyList())
        (owner.adapter as SelectableArtistAdapter).let {
            // The adapter and the fragment share this same list instance, so later clears affect
            // both.
            it.items = owner.items
            it.notifyDataSetChanged()
        }
    }
}
