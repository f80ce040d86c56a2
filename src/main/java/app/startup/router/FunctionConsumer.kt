/*
 * Wraps a Kotlin function as an RxJava Consumer for subscribe calls.
 */
package app.startup.router

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit)
    : Consumer<T> {
    override fun accept(param: T) {
        function.invoke(param)
    }
}
