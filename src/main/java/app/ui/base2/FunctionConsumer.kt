/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it per item.
 */
package app.ui.base2

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
        private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(item: T) {
        function(item)
    }
}
