package app.ui.genres2

import app.model.ChartList
import app.model.ObjectIdsRequest
import io.reactivex.functions.Consumer

/**
 *
 * The [ArtistsMapConsumer] class implements the [Consumer] interface and is responsible for processing
 * the [ChartList] objects obtained from the server. It maps the artist identifiers to a [HashMap] and
 * updates the adapter of the [ArtistsSelectorFragment] owner.
 *
 * @constructor Creates an instance of the [ArtistsMapConsumer] class with the given [ArtistsSelectorFragment] owner.
 */
class ArtistsMapConsumer(private val owner: ArtistsSelectorFragment) : Consumer<ChartList> {
    override fun accept(r: ChartList) {
        val objects = HashMap<String, String>()
        // Expects at least one entry, and the first must be an ObjectIdsRequest, otherwise this
        // throws.
        val request = (r.items[0] as ObjectIdsRequest)
        val ids = request.objectIds
        for (`object` in ids) {
            // Each id maps to itself, so duplicate ids collapse and the map values are the ids
            // later sent to createPlaylist.
            objects[`object`.toString()] = `object`.toString()
        }
        (owner.adapter as SelectableArtistAdapter).let {
            it.selectedKeys = objects
            it.notifyDataSetChanged()
        }
        // Progress reflects the preselected count.
        ArtistsSelectorFragment.reportSelectionCount(owner)
    }
}
