package app.home.presenter

import c.n.a.e
import io.reactivex.functions.Consumer

/**
 * Logs toString(), which gives the class name and message but no stack trace.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        e.a(t.toString())
    }
}
