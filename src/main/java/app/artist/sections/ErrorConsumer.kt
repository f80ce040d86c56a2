/*
 * Ignores the value it receives and shows a null track result through the navigator.
 */
package app.artist.sections

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val viewModel: ArtistViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.navigator.showResults(null)
    }
}
