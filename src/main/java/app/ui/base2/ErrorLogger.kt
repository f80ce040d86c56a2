/*
 * A reactive error consumer with two shared instances: kinds 0 and 1 cast the input to Throwable
 * and read its message, and any other kind throws NullPointerException.
 */
package app.ui.base2

import io.reactivex.functions.Consumer

class ErrorLogger(private val kind: Int) : Consumer<Any?> {
    override fun accept(chanted: Any?) {
        when (kind) {
            0 -> (chanted as Throwable).message
            1 -> (chanted as Throwable).message
            else -> throw NullPointerException()
        }
    }

    companion object {
        val ERROR_LOG_PRIMARY = ErrorLogger(0)
        val ERROR_LOG_SECONDARY = ErrorLogger(1)
    }
}
