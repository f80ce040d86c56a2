package app.profile

import io.reactivex.functions.Consumer

object DeleteErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // Only reads the message; nothing is logged or shown.
        throwable.message
    }
}
