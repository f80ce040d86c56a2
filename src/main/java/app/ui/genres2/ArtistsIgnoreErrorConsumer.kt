package app.ui.genres2

import io.reactivex.functions.Consumer

/**
 * This class is a singleton implementation of the [Consumer<Throwable>] interface.
 * It ignores errors that occur while loading the saved artist selection
 * in the [ArtistsSelectorFragment].
 */
object ArtistsIgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * On failure the saved selection is not loaded and all artists stay unselected.
     */
    override fun accept(e: Throwable) {
    }
}
