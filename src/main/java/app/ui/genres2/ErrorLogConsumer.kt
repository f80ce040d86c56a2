package app.ui.genres2

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        // A null throwable or null message is passed on as an empty string.
        c.n.a.e.a(throwable?.message ?: "")
    }
}
