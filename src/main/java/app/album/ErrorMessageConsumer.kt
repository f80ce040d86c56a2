/*
 * Wraps a Throwable's message, or an empty string, in an event for errorMessage; other types
 * throw.
 */
package app.album

import app.ui.actions.OneShotEvent
import io.reactivex.functions.Consumer

class ErrorMessageConsumer(private val viewModel: AlbumViewModel) : Consumer<Any> {
    override fun accept(new: Any) {
        viewModel.errorMessage.value = OneShotEvent((new as Throwable).message.orEmpty())
    }

}
