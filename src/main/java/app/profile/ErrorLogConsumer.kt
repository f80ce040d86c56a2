package app.profile

import io.reactivex.functions.Consumer

/**
 * Responsible for logging the error message.
 */
object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // toString turns a null message into the text "null" instead of throwing.
        c.n.a.e.a(it.message.toString())
    }
}
