/*
 * Logs each RxJava error's message through Logger, empty when absent.
 */
package app.data.proto

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.e(t?.message ?: "")
    }
}
