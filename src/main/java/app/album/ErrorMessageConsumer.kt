package app.album

import app.ui.actions.OneShotEvent
import q.a.v.e

class ErrorMessageConsumer(private val viewModel: AlbumViewModel) : e<Any> {
    override fun accept(new: Any) {
        // Any value that is not a Throwable throws here; a null message becomes an empty string.
        viewModel.errorMessage.value = OneShotEvent((new as Throwable).message.orEmpty())
    }

}
