package app.auth.login.ui

import q.a.v.e

object ErrorIgnoringConsumer : e<Throwable> {
    override fun accept(throwable: Throwable?) {
        // Connectivity errors are deliberately ignored
    }
}
