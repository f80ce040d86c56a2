/*
 * Handles errors that arrive typed as Any; a non-Throwable value fails the cast.
 */
package app.main.listeners

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).message
    }
}
