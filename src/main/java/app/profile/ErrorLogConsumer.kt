package app.profile

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

/**
 * Responsible for logging the error message.
 */
object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // toString turns a null message into the text "null" instead of throwing.
        Logger.e(it.message.toString())
    }
}
