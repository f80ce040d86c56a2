package app.ui.genres2

import app.model.ResourceStatus
import io.reactivex.functions.Consumer

/**
 * A [ArtistsErrorConsumer] class that extends [Consumer] and handles errors related to artist selection.
 *
 * @constructor Creates an [ArtistsErrorConsumer] instance with the specified [ArtistsSelectorFragment] owner.
 */
class ArtistsErrorConsumer(private val owner: ArtistsSelectorFragment) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val resource = ResourceStatus.ERROR
        // Only the status changes. The current items and the searching flag stay as they were.
        owner.showStatus(resource)
    }
}
