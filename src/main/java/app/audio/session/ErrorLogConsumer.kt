/*
 * Logs the message of each value it receives, or an empty string if the message is null; it casts
 * every value to Throwable.
 */
package app.audio.session

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T> : Consumer<T> {

    companion object {
        val instance = ErrorLogConsumer<Any>()
    }

    override fun accept(value: T & Any) {
        Logger.e((value as Throwable).message ?: "")
    }
}
