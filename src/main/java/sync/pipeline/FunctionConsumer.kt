/*
 * Adapts a Kotlin function to an Rx Consumer and discards whatever the function returns.
 */
package sync.pipeline

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Any) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
