/*
 * Rx error callback that logs a throwable's message, or an empty string when the throwable or its
 * message is null.
 */
package app.ui.genres2

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        Logger.e(throwable?.message ?: "")
    }
}
