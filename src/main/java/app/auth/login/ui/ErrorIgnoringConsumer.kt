package app.auth.login.ui

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        // Connectivity errors are deliberately ignored
    }
}
