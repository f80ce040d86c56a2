/*
 * Prints the stack trace of each error; non-Throwable input throws.
 */
package app.ui.base2

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(error: Any?) {
        (error as Throwable).printStackTrace()
    }
}
