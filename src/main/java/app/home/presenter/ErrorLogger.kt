/*
 * Logs a stream error's string form at error level.
 */
package app.home.presenter

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.e(t.toString())
    }
}
